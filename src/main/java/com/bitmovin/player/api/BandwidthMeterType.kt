package com.bitmovin.player.api

import kotlinx.serialization.Serializable

/**
 * How the player estimates the bandwidth.
 */
sealed class BandwidthMeterType {
    /**
     * A sliding window of samples; a negative weight limit keeps the engine's own.
     */
    @Serializable
    data class Default(val bandwidthEstimateWeightLimit: Int = -1) : BandwidthMeterType()

    /**
     * Estimates from samples of parallel transfers; preload hints may count as loading at full
     * network speed from their first byte.
     */
    @Serializable
    data class Experimental(
        val bandwidthEstimationMode: BandwidthEstimationMode,
        val minBytesTransferred: Long,
        val usePreloadHintsForBandwidthEstimation: Boolean,
    ) : BandwidthMeterType()
}
