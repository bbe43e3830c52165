package com.bitmovin.player.core.ads

/**
 * Loads and plays the scheduled ad items when they fall due.
 */
internal interface AdScheduler3 {
    /**
     * Whether an ad item is due at the current position.
     */
    val isActive: Boolean

    fun scheduleAd(scheduledAdItem: AdPlaybackState)

    /**
     * Playback was resumed: due ad items are played once playback is active.
     */
    fun onPlaybackResumed()

    fun release()
}
