package com.bitmovin.player.core.tracking

/**
 * The player's playback tracker: it holds nothing, so disposing it releases nothing.
 */
internal class DefaultPlaybackTracker : PlaybackTracker {
    override fun dispose() = Unit
}
