package com.bitmovin.vastclient.internal

import com.bitmovin.vastclient.internal.vmap.model.AdBreak
import com.bitmovin.vastclient.internal.vmap.model.VmapMetadata

/** A VMAP response: its ad breaks in document order. */
internal class VmapResponse(
    breaks: List<AdBreak>,
    val metadata: VmapMetadata,
) : AdClientResponse {
    val adBreaks: List<AdBreak> = breaks
}
