package com.bitmovin.player.core.playlist

import com.bitmovin.player.api.playlist.PlaylistApi

/**
 * The playlist's controls as the playback session offers them to the app.
 */
internal interface PlaylistService : PlaylistApi
