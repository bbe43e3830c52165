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
     * Whether the state is one of an ad; the player's playback states hold none (the ads play on
     * the ad player, with a store of its own).
     */
    fun isAd(state: PlaybackState): Boolean = false
}
