/*
 * Serializable record of a type, its tracking entries and a click-through that may be missing when
 * decoded.
 */
package com.bitmovin.player.api.advertising.interstitials.tracking

import kotlinx.serialization.Serializable

@Serializable
internal data class Payload(
    val type: String,
    val tracking: List<Tracking>,
    val clickThrough: String? = null,
)
