/*
 * Builds the bandwidth meters that feed adaptive bitrate decisions, in either media3's default
 * flavour or the experimental one, and wraps each in a TransferTrackingBandwidthMeter. The default
 * path falls back to media3's built-in defaults for negative or missing inputs. The experimental
 * path builds a time-to-first-byte estimator and a combined parallel-sample bandwidth estimator,
 * and the statistic it uses is picked from the configured estimation mode. Both builders can be
 * injected, so tests can pass prepared or mocked builders instead of the ones created from the
 * context.
 */
package com.bitmovin.player.core.http

import android.content.Context
import com.bitmovin.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.bitmovin.media3.exoplayer.upstream.experimental.CombinedParallelSampleBandwidthEstimator
import com.bitmovin.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter
import com.bitmovin.media3.exoplayer.upstream.experimental.ExponentialWeightedAverageStatistic
import com.bitmovin.media3.exoplayer.upstream.experimental.ExponentialWeightedAverageTimeToFirstByteEstimator
import com.bitmovin.media3.exoplayer.upstream.experimental.SlidingPercentileBandwidthStatistic
import com.bitmovin.player.api.BandwidthEstimationMode
import com.bitmovin.player.api.BandwidthMeterType

internal object BandwidthMeters {
    @JvmStatic
    fun createDefaultBandwidthMeter(
        context: Context,
        initialBitrateEstimate: Long?,
        slidingWindowMaxWeight: Int,
        builder: DefaultBandwidthMeter.Builder = DefaultBandwidthMeter.Builder(context),
    ): TransferTrackingBandwidthMeter {
        // A negative sliding window weight falls back to the default (for example -1 becomes
        // DEFAULT_SLIDING_WINDOW_MAX_WEIGHT, while 0 is kept). A null or negative initial estimate
        // also uses the default. Reset on network type change is turned off, so the estimate
        // survives a switch between network types.
        val defaultBandwidthMeter = builder.setSlidingWindowMaxWeight(
            slidingWindowMaxWeight.takeIf { it >= 0 } ?: DEFAULT_SLIDING_WINDOW_MAX_WEIGHT,
        ).setInitialBitrateEstimate(
            initialBitrateEstimate?.takeIf { it >= 0 } ?: DEFAULT_INITIAL_BITRATE_ESTIMATE,
        ).setResetOnNetworkTypeChange(false).build()

        // The same meter instance is passed for both constructor parameters.
        return TransferTrackingBandwidthMeter(defaultBandwidthMeter, defaultBandwidthMeter)
    }

    @JvmStatic
    fun createExperimentalBandwidthMeter(
        context: Context,
        initialBitrateEstimate: Long?,
        config: BandwidthMeterType.Experimental,
        bandwidthMeterBuilder: ExperimentalBandwidthMeter.Builder = ExperimentalBandwidthMeter.Builder(context),
        bandwidthEstimatorBuilder: CombinedParallelSampleBandwidthEstimator.Builder = CombinedParallelSampleBandwidthEstimator.Builder(),
    ): TransferTrackingBandwidthMeter {
        // The when expression must be exhaustive, so adding a new BandwidthEstimationMode will not
        // compile until a statistic is chosen for it here.
        val bandwidthMeter = bandwidthMeterBuilder
            .setTimeToFirstByteEstimator(ExponentialWeightedAverageTimeToFirstByteEstimator())
            .setBandwidthEstimator(
                bandwidthEstimatorBuilder
                    .setBandwidthStatistic(
                        when (val mode = config.bandwidthEstimationMode) {
                            is BandwidthEstimationMode.ExponentialWeightedAverage -> ExponentialWeightedAverageStatistic(mode.smoothingFactor)
                            is BandwidthEstimationMode.SlidingPercentile -> SlidingPercentileBandwidthStatistic(mode.maxSampleCount, mode.percentile)
                        }
                    )
                    .setMinBytesTransferred(config.minBytesTransferred)
                    .build(),
            )
            .apply {
                // Unlike the default path, a null estimate leaves the builder's own default, and
                // negative values are passed through unfiltered.
                initialBitrateEstimate?.let { setInitialBitrateEstimate(it) }
            }
            .build()

        // Set on the built instance after build(), copying the config's preload-hint setting.
        bandwidthMeter.bitmovinAllTransfersAreAtFullNetworkSpeedFromFirstByte = config.usePreloadHintsForBandwidthEstimation

        return TransferTrackingBandwidthMeter(bandwidthMeter, bandwidthMeter)
    }

    private val DEFAULT_INITIAL_BITRATE_ESTIMATE = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE
    private val DEFAULT_SLIDING_WINDOW_MAX_WEIGHT = DefaultBandwidthMeter.DEFAULT_SLIDING_WINDOW_MAX_WEIGHT
}
