package com.bitmovin.player.api

/**
 * How the player estimates the bandwidth.
 */
sealed class BandwidthMeterType {
    /**
     * A sliding window of samples; a negative weight limit keeps the engine's own.
     */
    data class Default(val bandwidthEstimateWeightLimit: Int = -1) : BandwidthMeterType()
}
