package com.bitmovin.player.core.playback

/**
 * The state of the player's playback.
 */
internal enum class PlaybackState {
    Initial,
    Play,
    Playing,
    Paused,
    Stalled,
    Finished,
}
