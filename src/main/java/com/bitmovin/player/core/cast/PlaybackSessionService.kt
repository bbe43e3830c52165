package com.bitmovin.player.core.cast

import com.bitmovin.player.api.playlist.PlaylistConfig

/**
 * Takes a playlist loaded on the player to the cast session's playback, at the playback speed.
 */
internal interface PlaybackSessionService {
    fun load(playlistConfig: PlaylistConfig, playbackSpeed: Double)
}
