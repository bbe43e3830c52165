package com.bitmovin.player.api.playlist

data class PlaylistOptions(
    /**
     * Whether every source is prepared when the playlist is loaded, rather than each when it is
     * about to play.
     */
    val preloadAllSources: Boolean = false,
    /**
     * Where a replay starts; null starts from the first source.
     */
    val replayMode: ReplayMode? = null,
)
