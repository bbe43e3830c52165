package com.bitmovin.player.core.playback

/**
 * Questions about a playback state.
 */
internal object PlaybackStateUtil {
    /**
     * Whether playback was started and is neither paused, stalled nor finished.
     */
    fun isPlaying(state: PlaybackState): Boolean = state == PlaybackState.Play || state == PlaybackState.Playing

    /**
     * The name under which the ads part asks whether playback is active: started, not paused,
     * stalled or finished.
     */
    fun isActiveState(state: PlaybackState): Boolean = isPlaying(state)

    /**
     * Whether the state is one of an ad; the player's playback states hold none (the ads play on
     * the ad player, with a store of its own).
     */
    fun isAd(state: PlaybackState): Boolean = false
}
