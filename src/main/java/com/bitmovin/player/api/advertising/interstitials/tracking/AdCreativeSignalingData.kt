/*
 * Decoded form of the signaling JSON; unknown keys are ignored, and only the first payload entry
 * is mapped.
 */
package com.bitmovin.player.api.advertising.interstitials.tracking

import kotlinx.serialization.Serializable

@Serializable
internal data class AdCreativeSignalingData(
    val version: Int,
    val type: String,
    val payload: List<Payload>,
)
