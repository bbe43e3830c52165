package com.bitmovin.player.api.playlist

import com.bitmovin.player.api.source.Source

/**
 * The sources of a player's playlist, changed while it plays.
 */
interface PlaylistApi {
    fun add(source: Source)

    fun remove(source: Source)

    /**
     * Goes to the time of a source of the playlist.
     */
    fun seek(source: Source, time: Double)
}
