package com.bitmovin.player.core.ads

/**
 * Determines whether the playback position has reached the scheduled ad time after applying [timeOffsetSeconds].
 *
 * @param positionSeconds The current playback position in seconds.
 * @param timeOffsetSeconds The offset in seconds to apply to the ad position before the comparison.
 * @return `true` if the playback position is equal to or greater than the effective ad position;
 *         `false` otherwise, also when no effective ad position can be determined.
 */
internal fun AdPlaybackState.isReached(positionSeconds: Double, timeOffsetSeconds: Double?): Boolean {
    // Without an effective ad position the ad never counts as reached.
    val scheduledTimeWithOffset = applyTimeOffset(timeOffsetSeconds) ?: return false

    // Inclusive comparison: position 25.0 against effective position 25.0 counts as reached.
    return positionSeconds >= scheduledTimeWithOffset
}
