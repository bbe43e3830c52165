package com.bitmovin.player.api

import kotlinx.serialization.Serializable

/**
 * How the experimental bandwidth meter turns its samples into one estimate.
 */
@Serializable
sealed class BandwidthEstimationMode {
    @Serializable
    data class ExponentialWeightedAverage(val smoothingFactor: Double) : BandwidthEstimationMode()

    @Serializable
    data class SlidingPercentile(val maxSampleCount: Int, val percentile: Double) : BandwidthEstimationMode()
}
