package com.bitmovin.player.api.source

import kotlinx.serialization.Serializable

/**
 * How the player adapts the quality of one source; null keeps the player's setting.
 */
@Serializable
data class SourceAdaptationConfig(
    /**
     * The share of the estimated bandwidth that the chosen quality may use, from 0 to 1.
     */
    val bandwidthFractionAvailableToUse: Double? = null,
)
