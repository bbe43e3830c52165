package com.bitmovin.player.api.playlist

import com.bitmovin.player.api.source.Source

/**
 * The playlist of a player: its sources, played in turn.
 */
interface PlaylistApi {
    fun add(source: Source)

    fun remove(source: Source)

    /**
     * Goes to the time, in seconds, of a source of the playlist.
     */
    fun seek(source: Source, time: Double)
}
