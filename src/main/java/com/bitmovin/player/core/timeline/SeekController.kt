/*
 * Turns seek requests into SeekAction dispatches on the player store. Both seekTo overloads reduce
 * their input to an optional time, where null means no explicit position, and pass it to
 * dispatchSeek. dispatchSeek records the active source and current time as the origin and clamps
 * negative targets to 0. A target relative to the end needs the destination's
 * LiveWindowInformation2; without it a warning is emitted and nothing is dispatched.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.playlist.SeekTarget
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.event.emitWarning
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.playback.SeekPosition2
import com.bitmovin.player.core.playback.SeekVisibility
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.sourcestate.action.SeekAction
import com.bitmovin.player.core.util.toSeconds

internal class SeekController(
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2,
) : SeekHandler2 {

    private fun getCurrentStateName() = store.playbackState.activeSourceId.value

    private fun getSourceState(source: Source2) = store
        .getState(SourceState::class, source.id)
        .windowInformation
        .value
        /**
         * Null when the source has no window information yet or holds a different WindowInfo type.
         */
        as? LiveWindowInformation2

    override fun seekTo(
        to: Source2,
        offset: Double,
        isPublic: Boolean,
    ) {
        // Double.MAX_VALUE stands for "no explicit position"
        val seekTime = if (offset == Double.MAX_VALUE) {
            null
        } else {
            offset
        }
        dispatchSeek(to, seekTime, isPublic)
    }

    override fun seekTo(
        to: Source2,
        target: SeekTarget?,
        isPublic: Boolean,
    ) {
        // A null target gives a null seek time, treated the same as no explicit position.
        val seekTime = target?.run {
            when (startOffsetTimelineReference) {
                null, TimelineReferencePoint.Start -> offset
                TimelineReferencePoint.End -> {
                    val targetSourceState = getSourceState(to)
                    if (targetSourceState == null) {
                        eventEmitter.emitWarning("Can't seek with End reference before source is Loaded")
                        // Because run is inline, this returns from seekTo itself and skips the
                        // dispatch.
                        return
                    }

                    // For example, offset -10 with a duration that converts to 60 seconds gives
                    // 50.
                    offset + targetSourceState.duration.toSeconds()
                }
            }
        }
        dispatchSeek(to, seekTime, isPublic)
    }

    private fun dispatchSeek(
        source: Source2,
        seekTime: Double?,
        isPublic: Boolean,
    ) {
        val currentStateName = getCurrentStateName()
        val seekAction = SeekAction(
            PlaybackSource.PlaybackSeekRequest(
                from = SeekPosition2(currentStateName, store.playbackState.currentTime.value),
                to = SeekPosition2(source.id, seekTime?.coerceAtLeast(0.0)),
                visibility = if (isPublic) SeekVisibility.Public else SeekVisibility.Internal,
                unscheduled = null,
                reason = PlaybackReason.Seek,
            ),
        )
        store.dispatch(seekAction)
    }
}
