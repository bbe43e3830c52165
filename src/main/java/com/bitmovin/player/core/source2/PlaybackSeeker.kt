/*
 * Turns time-shift and cross-source seek requests into SeekAction dispatches on the player store.
 * Both public timeShift overloads read the target source's live window information from the store,
 * convert the requested position through calculateSeekTime, and hand the result to emitSeekEvent,
 * which records where playback currently is and where it should go. Requests for sources without
 * live window information are dropped, with a logged message only for public cross-source
 * requests.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.playlist.SeekTarget
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.event.EventLogger
import com.bitmovin.player.core.util.TimeConverter
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.sourcestate.action.SeekAction
import com.bitmovin.player.core.timeline.LiveWindowInformation2
import com.bitmovin.player.core.timeline.addToOffset
import com.bitmovin.player.core.timeline.addToWindowStart
import com.bitmovin.player.core.timeline.addWindowOffsetSeconds
import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.playback.SeekPosition2
import com.bitmovin.player.core.playback.SeekVisibility
import com.bitmovin.player.core.playback.PlaybackReason

internal class PlaybackSeeker(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: EventEmitter2,
) : TimeShifter {
    override fun timeShift(seconds: Double, isPublic: Boolean, mode: SeekMode?) {
        val primarySource = sourceProvider.getPrimarySource()
        // Returns silently when the primary source has no live window information; no event and no
        // log.
        val primaryTimelineState = primarySource.getTimelineState() ?: return
        emitSeekEvent(
            fromSource = primarySource,
            toSource = primarySource,
            seekTime = calculateSeekTime(primarySource, primaryTimelineState, seconds),
            isPublic = isPublic,
            mode = mode,
        )
    }

    override fun timeShift(to: Source2, target: SeekTarget?, isPublic: Boolean, mode: SeekMode?) {
        val primarySource = sourceProvider.getPrimarySource()
        val targetTimelineState = to.getTimelineState()

        if (targetTimelineState != null) {
            // A null target leaves the destination time null in the seek request.
            val offset = target?.let { resolveSeekOffset(it, to, targetTimelineState) }
            emitSeekEvent(primarySource, to, offset, isPublic, mode)
        } else if (isPublic) {
            EventLogger.emitMessage(eventEmitter, "Can't timeshift before source is Loaded")
        }
    }

    private fun emitSeekEvent(
        fromSource: Source2,
        toSource: Source2,
        seekTime: Double?,
        isPublic: Boolean,
        mode: SeekMode?,
    ) {
        // The from position is the store's current playback time on fromSource; reason is
        // TimeShift when both sources are equal, so the seconds-only overload always yields
        // TimeShift.
        store.dispatch(
            SeekAction(
                PlaybackSource.PlaybackSeekRequest(
                    from = SeekPosition2(fromSource.id, store.playbackState.currentTime.value),
                    to = SeekPosition2(toSource.id, seekTime),
                    visibility = when (isPublic) {
                        true -> SeekVisibility.Public
                        else -> SeekVisibility.Internal
                    },
                    seekMode = mode,
                    reason = when {
                        fromSource == toSource -> PlaybackReason.TimeShift
                        else -> PlaybackReason.Seek
                    },
                ),
            ),
        )
    }

    private fun calculateSeekTime(
        source: Source2,
        timelineState: LiveWindowInformation2,
        position: Double,
    ): Double {
        val liveConfig = source.timeShiftInfo()
        val windowStart = liveConfig.windowStartTime()

        // Positive positions are treated as absolute times and made relative to the window start;
        // zero and negatives are already relative. The result is clamped from below by
        // maxTimeShift, e.g. with maxTimeShift -60 a position of -90 becomes -60 while -30 stays.
        val seekTimeInWindow = when {
            position > 0 -> {
                position - TimeConverter.toSeconds(
                    timelineState.addToWindowStart(TimeConverter.fromSeconds(windowStart)),
                )
            }
            else -> position
        }.coerceAtLeast(source.timeShiftInfo().maxTimeShift)

        // Re-anchors the relative time at the offset-adjusted window start, then applies the
        // source-type specific window offset.
        return timelineState.addWindowOffsetSeconds(
            time = TimeConverter.toSeconds(
                timelineState.addToOffset(TimeConverter.fromSeconds(windowStart)),
            ) + seekTimeInWindow,
            sourceType = source.config.type,
        )
    }

    private fun resolveSeekOffset(
        seekTarget: SeekTarget,
        source: Source2,
        targetTimelineState: LiveWindowInformation2,
    ): Double {
        // Start-referenced offsets count from the oldest seekable point, e.g. maxTimeShift -60
        // with offset 10 gives -50; End or no reference uses the offset as given.
        val offset = when (seekTarget.startOffsetTimelineReference) {
            TimelineReferencePoint.Start -> {
                source.timeShiftInfo().maxTimeShift + seekTarget.offset
            }
            TimelineReferencePoint.End, null -> {
                seekTarget.offset
            }
        }

        return calculateSeekTime(source, targetTimelineState, offset)
    }

    /**
     * Null when the stored window information is absent or is not live window information.
     */
    private fun Source2.getTimelineState(): LiveWindowInformation2? {
        return store.getState(SourceState::class, id).windowInformation.value as? LiveWindowInformation2
    }
}
