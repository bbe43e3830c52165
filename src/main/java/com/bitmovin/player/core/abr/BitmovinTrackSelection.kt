/*
 * Extends the media3 adaptive track selection so that each bandwidth-driven decision is reported
 * as an info event and can then be overridden by a pluggable resolver. The factory builds one
 * instance per adaptive group. It starts from parameters derived from the player config, injects
 * the checkpoints media3 supplies, lets an optional transformer rewrite them per period source,
 * and then constructs the selection. On each update the superclass picks a track first, the
 * decision message is emitted next, and only then may the resolver replace the index.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.common.TrackGroup
import com.bitmovin.media3.common.util.Clock
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.chunk.MediaChunk
import com.bitmovin.media3.exoplayer.source.chunk.MediaChunkIterator
import com.bitmovin.media3.exoplayer.trackselection.AdaptiveTrackSelection
import com.bitmovin.media3.exoplayer.upstream.BandwidthMeter
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.getPeriodSource

internal class BitmovinTrackSelection(
    group: TrackGroup,
    tracks: IntArray,
    type: Int,
    private val bandwidthMeter: BandwidthMeter,
    config: AdaptiveSelectionParameters,
    val clock: Clock,
    private val eventEmitter: EventEmitter,
) : AdaptiveTrackSelection(
    group,
    tracks,
    type,
    bandwidthMeter,
    config.minDurationForQualityIncreaseMs,
    config.maxDurationForQualityDecreaseMs,
    config.minDurationToRetainAfterDiscardMs,
    config.maxWidthToDiscard,
    config.maxHeightToDiscard,
    config.bandwidthFraction,
    config.bufferedFractionToLiveEdgeForQualityIncrease,
    config.adaptationCheckpoints,
    clock,
) {
    /**
     * Read on every update, so assigning it affects the next decision; null keeps the superclass's
     * choice.
     */
    var adaptationResolver: AdaptationResolver? = null

    override fun updateSelectedTrack(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        availableDurationUs: Long,
        queue: MutableList<out MediaChunk>,
        mediaChunkIterators: Array<out MediaChunkIterator>,
    ) {
        // Captured before super runs because the superclass overwrites selectedIndex, and both the
        // message and the resolver need the old value.
        val previousIndex = this.selectedIndex
        super.updateSelectedTrack(
            playbackPositionUs,
            bufferedDurationUs,
            availableDurationUs,
            queue,
            mediaChunkIterators,
        )

        // The message receives the pre-update index while this object already holds the
        // superclass's new pick, and it is emitted before any resolver override.
        val description = getAbrDecisionMessage(
            trackSelection = this,
            bandwidthMeter = bandwidthMeter,
            selectedIndex = previousIndex,
            bufferedDurationUs = bufferedDurationUs,
            availableDurationUs = availableDurationUs,
            playbackPositionUs = playbackPositionUs,
            queue = queue,
        )
        eventEmitter.emit(PlayerEvent.Info(description))

        adaptationResolver?.let {
            val selectedIndex = this.selectedIndex
            // The group is rebuilt from this selection's formats, so indices passed in and
            // returned are positions within this selection.
            val newIndex = it.resolve(
                trackGroup = TrackGroup(*formats),
                previousIndex = previousIndex,
                selectedIndex = selectedIndex,
            )

            // Any out-of-range result, such as C.INDEX_UNSET (-1), keeps the superclass's pick;
            // with length 4, a return of 4 is ignored too.
            if (newIndex >= 0 && newIndex < length) {
                this.selectedIndex = newIndex

                // Selections changed by the resolver are marked with a custom reason
                if (previousIndex != newIndex) {
                    // This compares against the index from before super ran: previous 0, super
                    // picks 2, resolver returns 2 still marks the reason custom.
                    reason = C.SELECTION_REASON_CUSTOM_BASE
                }
            }
        }
    }

    /**
     * Gets the selection's track group and the index before and after the superclass update, and
     * returns the index to use.
     */
    interface AdaptationResolver {
        fun resolve(
            trackGroup: TrackGroup,
            previousIndex: Int,
            selectedIndex: Int,
        ): Int
    }

    class BitmovinTrackSelectionFactory(
        playerConfig: PlayerConfig,
        private val eventEmitter: EventEmitter,
    ) : AdaptiveTrackSelection.Factory() {
        /**
         * Built once per factory; every selection it creates starts from a copy of these values.
         */
        private val baseConfig = applyPlayerConfig(AdaptiveSelectionParameters(), playerConfig)
        var configOverride: TrackParametersTransformer? = null
        override fun createAdaptiveTrackSelection(
            group: TrackGroup,
            tracks: IntArray,
            type: Int,
            bandwidthMeter: BandwidthMeter,
            adaptationCheckpoints: MutableList<AdaptationCheckpoint>,
            mediaPeriodId: MediaSource.MediaPeriodId,
            timeline: Timeline,
        ): AdaptiveTrackSelection {
            // Looked up even when no transformer is set, so a period the timeline cannot map fails
            // here with IllegalStateException.
            val periodSource = timeline.getPeriodSource(mediaPeriodId)
                ?: error("Unknown source for period ${mediaPeriodId.periodUid}")

            var config = baseConfig.copy(adaptationCheckpoints = adaptationCheckpoints)

            configOverride?.let {
                // A null result from the transformer keeps the copied parameters.
                config = it.transformParameters(config, periodSource) ?: config
            }

            // Only the fields the superclass constructor reads take effect;
            // qualityStabilityBalance and the finish-buffer values are not passed on.
            return BitmovinTrackSelection(group, tracks, type, bandwidthMeter, config, clock, eventEmitter)
        }
    }
}
