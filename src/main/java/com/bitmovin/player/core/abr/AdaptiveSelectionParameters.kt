/*
 * Holds the tuning values that BitmovinTrackSelection passes, in the order declared, into the
 * AdaptiveTrackSelection constructor, plus a balance value and three finish-buffer values that
 * this constructor call does not read. Instances are immutable, so callers derive variants with
 * copy, as the factory does when it injects adaptationCheckpoints.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.media3.common.C
import com.bitmovin.media3.exoplayer.trackselection.AdaptiveTrackSelection

/**
 * Names ending in Ms are milliseconds and names ending in Us are microseconds; C.TIME_UNSET leaves
 * the three finish-buffer values unset.
 */
internal data class AdaptiveSelectionParameters(
    val minDurationForQualityIncreaseMs: Long = 10_000L,
    val maxDurationForQualityDecreaseMs: Long = 25_000L,
    val minDurationToRetainAfterDiscardMs: Long = 25_000L,
    val maxWidthToDiscard: Int = 1279,
    val maxHeightToDiscard: Int = 1279,
    val bandwidthFraction: Float = 0.7f,
    val bufferedFractionToLiveEdgeForQualityIncrease: Float = 0.75f,
    val adaptationCheckpoints: List<AdaptiveTrackSelection.AdaptationCheckpoint> = emptyList(),
    // Set from the player config (AbrUtils) for the engine's own adaptation, which the engine
    // stand-in does not model; the balance default is that of the config's default 0.5.
    val qualityStabilityBalance: Float = 0.75f,
    val minFinishBufferUs: Long = C.TIME_UNSET,
    val minSwitchFinishBufferUs: Long = C.TIME_UNSET,
    val maxFinishBufferUs: Long = C.TIME_UNSET,
) {
    /**
     * The text lists only the fields up to adaptationCheckpoints, so qualityStabilityBalance and
     * the finish-buffer values never show up when an instance is logged.
     */
    override fun toString(): String {
        return "AdaptiveTrackSelectionParameters(minDurationForQualityIncreaseMs=$minDurationForQualityIncreaseMs, " +
            "maxDurationForQualityDecreaseMs=$maxDurationForQualityDecreaseMs, " +
            "minDurationToRetainAfterDiscardMs=$minDurationToRetainAfterDiscardMs, " +
            "maxWidthToDiscard=$maxWidthToDiscard, maxHeightToDiscard=$maxHeightToDiscard, " +
            "bandwidthFraction=$bandwidthFraction, bufferedFractionToLiveEdgeForQualityIncrease=" +
            "$bufferedFractionToLiveEdgeForQualityIncrease, " +
            "adaptationCheckpoints=$adaptationCheckpoints)"
    }
}
