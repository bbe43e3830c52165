package com.bitmovin.player.api

/**
 * How the experimental bandwidth meter turns its samples into one estimate.
 */
sealed class BandwidthEstimationMode {
    data class ExponentialWeightedAverage(val smoothingFactor: Double) : BandwidthEstimationMode()

    data class SlidingPercentile(val maxSampleCount: Int, val percentile: Double) : BandwidthEstimationMode()
}
