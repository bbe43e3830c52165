/*
 * Serializable tracking entry pairing a type with URLs and an offset that may be missing.
 */
package com.bitmovin.player.api.advertising.interstitials.tracking

import kotlinx.serialization.Serializable

@Serializable
internal data class Tracking(
    val type: String,
    val urls: List<String>,
    val offset: Double? = null,
)
