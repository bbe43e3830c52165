package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.model.Ad

/**
 * A VAST document as read: its version, its ads in document order (wrappers not followed yet)
 * and the URLs of its own `<Error>` elements.
 */
internal data class ParsedAdResponse(
    val version: Double,
    val ads: List<Ad>,
    val vastErrors: List<String>,
)
