package com.bitmovin.player.core.ads4

internal data class SequentialAdBreakPlaybackState(
    val session: AdBreakSession,
    var skippingAdWithinAdBreak: Boolean = false,
    /**
     * The accumulated playout of all ads that have already played.
     */
    var accumulatedPlayout: Double = 0.0,
) {
    /**
     * The current playout limit of the ad playback.
     */
    fun remainingPlayoutLimit(): Double? = session.getRemainingDuration(accumulatedPlayout)
}
