package com.bitmovin.player.core.playback

/**
 * Questions about a playback state.
 */
internal object PlaybackStateUtil {
    /**
     * Whether playback was started and is neither paused, stalled nor finished.
     */
    fun isPlaying(state: PlaybackState): Boolean = state == PlaybackState.Play || state == PlaybackState.Playing
}
