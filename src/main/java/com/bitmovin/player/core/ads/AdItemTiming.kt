package com.bitmovin.player.core.ads

import com.bitmovin.player.core.ads3.SeekTarget2

/**
 * Whether the ad item is due at the given playhead. An item whose schedule time cannot be
 * resolved with the given playlist offset is never due.
 *
 * @param playhead The current playback position.
 * @param adPlaylistOffsetTime The offset used to resolve the item's schedule time.
 * @param bufferedPosition The buffered playback position, if known. Only used by buffer-reached rules.
 */
internal fun AdPlaybackState.isItemDue(playhead: Double, adPlaylistOffsetTime: Double?, bufferedPosition: Double?): Boolean =
    applyTimeOffset(adPlaylistOffsetTime)?.let { scheduleTime ->
        isDueByRule(adItemFlow.value.preloadPolicy, playhead, scheduleTime, bufferedPosition)
    } ?: false

/**
 * Whether an ad item is due by its rule: an offset rule once the position is within its offset
 * before the target; a buffer-reached rule once the buffered position reached the target, or
 * within its fallback offset while no buffered position is known.
 */
private fun isDueByRule(
    rule: SeekTarget2,
    position: Double,
    target: Double,
    bufferedPosition: Double?,
): Boolean = when (rule) {
    is SeekTarget2.Offset -> {
        // Example: target 30.0 with offset 5.0 is due from position 25.0 on; a negative offset
        // makes it due only after the target. There is no upper bound, so a position far past the
        // target still counts as due.
        isWithinWindow(position, target, rule.offset)
    }
    is SeekTarget2.BufferReached -> bufferedPosition?.let { buffered ->
        buffered >= target
    } ?: isWithinWindow(position, target, rule.fallbackOffset)
}

/**
 * Whether the position lies at or after the start of the window before the target.
 */
private fun isWithinWindow(position: Double, target: Double, window: Double) =
    position >= target - window
