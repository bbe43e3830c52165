package com.bitmovin.player.core.playlist

import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory

/**
 * Makes the parsers of the player's HLS playlists. The parsing is the engine's work.
 */
internal class HlsPlaylistParserFactoryImpl : HlsPlaylistParserFactory
