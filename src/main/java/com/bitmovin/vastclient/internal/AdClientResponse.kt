package com.bitmovin.vastclient.internal

/** What an ad URL resolved to: a [VastResponse] or a [VmapResponse]. */
internal sealed interface AdClientResponse
