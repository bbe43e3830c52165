package com.bitmovin.player.core.source2

import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.SeekVisibility
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.timeline.LiveWindowInformation2
import kotlin.math.abs

internal class PlayheadTracker(
    private val timeShiftService: TimeShifter,
    private val store: PlayerStore
) {
    /**
     * Tracks one source at a time; it is reset together with playbackStarted whenever an update
     * arrives from a different source id.
     */
    private var lastPlayhead: LastPlayhead? = null
    private var playbackStarted: Boolean = false

    /**
     * Decides whether a playhead update of [source] is processed and time-shifts to the tracked
     * playhead position when the source playhead drifted too far from it.
     *
     * @param source the source of the playhead update.
     * @param playheadMode the type of playhead update that has been received.
     * @param playbackState the new player state.
     * @param isSeeking whether a seek is in progress.
     * @param liveWindowInformation the live window information of the source.
     *
     * @return whether the playhead update is processed.
     */
    fun syncPlayhead(
        source: Source2,
        playheadMode: PlaybackSource,
        playbackState: PlaybackState,
        isSeeking: Boolean,
        liveWindowInformation: LiveWindowInformation2
    ): Boolean {
        // Always clear the last playhead, when the source has changed.
        if (lastPlayhead?.id != source.id) {
            lastPlayhead = null
            playbackStarted = false
        }

        // Use the tracked playhead, or start tracking the current source playhead.
        val somePlayhead = lastPlayhead?.position ?: source.playhead().position()
            .also {
                // The first position seen for a source becomes the tracked playhead and is never
                // replaced by later updates of that same source.
                lastPlayhead = LastPlayhead(source.id, it)
            }

        (playheadMode as? PlaybackSource.PlaybackSeekRequest)?.visibility?.let {
            // Seek requests with a visibility are decided by it alone.
            when (it) {
                SeekVisibility.Internal -> return true
                SeekVisibility.Public -> return false
            }
        }

        // Reaches the drift check below only for Initial, Paused or Stalled while seeking, for the
        // first Playing of the source, and for Play.
        when (playbackState) {
            PlaybackState.Initial, PlaybackState.Paused, PlaybackState.Stalled -> {
                if (!isSeeking) {
                    // If not currently seeking, accept the playhead update.
                    return true
                }
            }
            PlaybackState.Finished -> {
                // Ignore playheads seek requests when the player playback state is finished.
                return false
            }
            PlaybackState.Playing -> {
                // playbackStarted is cleared only on a source change, so a Playing update after
                // Play, or a second Playing, is ignored.
                if (playbackStarted) {
                    // Ignore playhead updates after the first playing state of this source.
                    return false
                }
                // This is the first playback state playing event during the session
                playbackStarted = true
            }
            PlaybackState.Play -> {
                playbackStarted = true
            }
        }

        val playheadRequest = somePlayhead

        // Example: tracked 10.0, source at 10.7 gives a delta of 0.7. That exceeds 0.5, so it
        // shifts while seeking or without a target latency, but stays under 5.0 otherwise.
        val seekDelta = abs(playheadRequest - source.playhead().position())

        // Allow a larger threshold for sources with a target latency when not seeking.
        val maxDelta = if (isSeeking || liveWindowInformation.mediaTargetLatency == null) 0.5 else 5.0
        // The time shift is requested asynchronously, and the update counts as processed whether
        // or not it shifts.
        if (seekDelta > maxDelta) {
            // Time-shift to the tracked playhead when the drift exceeds the threshold.
            timeShiftService.timeShift(playheadRequest, false, null)
        }

        return true
    }
}
