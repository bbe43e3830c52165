/*
 * Moves playback to the end of replaced content, using a time shift when live and a plain seek
 * otherwise; non-positive durations do nothing.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.timeline.PlaybackTimeSource
import kotlin.time.Duration
import kotlin.time.DurationUnit

internal fun PlaybackService.handleReplaceContentDuration(
    store: PlayerStore,
    playbackTimeProvider: PlaybackTimeSource,
    baseDuration: Duration,
    newDuration: Duration,
    onApplied: () -> Unit,
) {
    if (newDuration.isPositive()) {
        val newTime =
            (baseDuration + newDuration).toDouble(DurationUnit.SECONDS)
        val currentPlaybackTime = store.playbackState.currentTime.value
        // Seeks only if the target is not behind playback: base 10 s plus new 5 s gives 15.0,
        // skipped at current time 20; onApplied runs only after a seek.
        if (!(newTime < currentPlaybackTime)) {
            if (isLive()) {
                val playerSeekableEnd = playbackTimeProvider.getSeekableEndTime()

                timeShiftInternal(newTime + playerSeekableEnd, false)
            } else {
                seekToPosition(newTime, false)
            }
            onApplied()
        }
    }
}
