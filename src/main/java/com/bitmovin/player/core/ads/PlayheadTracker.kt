package com.bitmovin.player.core.ads

/**
 * Orders scheduled ad items by their time, resolved against the content duration it was last
 * given; an item whose time cannot be resolved goes last.
 */
internal class PlayheadTracker(private var playhead: Double) : Comparator<AdPlaybackState> {
    fun updatePlayhead(playhead: Double) {
        this.playhead = playhead
    }

    override fun compare(first: AdPlaybackState, second: AdPlaybackState): Int =
        compareValues(first.scheduleTime(), second.scheduleTime())

    private fun AdPlaybackState.scheduleTime(): Double =
        applyTimeOffset(playhead.takeUnless { it < 0 }) ?: Double.POSITIVE_INFINITY
}
