package com.bitmovin.player.api.source

/**
 * How the player adapts the quality of one source; null keeps the player's setting.
 */
data class SourceAdaptationConfig(
    /**
     * The share of the estimated bandwidth that the chosen quality may use, from 0 to 1.
     */
    val bandwidthFractionAvailableToUse: Double? = null,
)
