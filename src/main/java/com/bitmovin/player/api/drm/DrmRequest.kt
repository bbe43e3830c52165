package com.bitmovin.player.api.drm

import com.bitmovin.player.api.network.HttpRequest

/**
 * A licence request, with the DRM data that it is made for.
 */
class DrmRequest(
    val drmData: DrmData,
    url: String,
    headers: Map<String, String>?,
    body: ByteArray?,
    method: String,
) : HttpRequest(url, headers, body, method)
