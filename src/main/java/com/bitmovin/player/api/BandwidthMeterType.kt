package com.bitmovin.player.api

/**
 * How the player estimates the bandwidth.
 */
sealed class BandwidthMeterType {
    /**
     * A sliding window of samples; a negative weight limit keeps the engine's own.
     */
    data class Default(val bandwidthEstimateWeightLimit: Int = -1) : BandwidthMeterType()

    /**
     * Estimates from samples of parallel transfers; preload hints may count as loading at full
     * network speed from their first byte.
     */
    data class Experimental(
        val bandwidthEstimationMode: BandwidthEstimationMode,
        val minBytesTransferred: Long,
        val usePreloadHintsForBandwidthEstimation: Boolean,
    ) : BandwidthMeterType()
}
