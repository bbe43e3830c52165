package com.bitmovin.player.core.player

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.ads.AdPlayerListener

/**
 * The player that plays the ads over the main content: a player of its own (with the fixed
 * advertising licence key), whose sources are the ads' media files.
 */
internal interface AdPlayer : Player {
    /**
     * The ad sources the player plays in turn (gapless ad breaks).
     */
    val playlist: AdPlaylist

    /**
     * Loads one ad's source in place of the one loaded before.
     */
    fun loadAdSource(source: Source)

    /**
     * Loads the ad sources of a break as one playlist.
     */
    fun load(playlistConfig: PlaylistConfig)

    /**
     * Removes the loaded sources.
     */
    fun unload()

    fun stop()

    fun addListener(listener: AdPlayerListener)

    fun removeListener(listener: AdPlayerListener)

    /**
     * The sources of the ad player's playlist.
     */
    interface AdPlaylist {
        fun add(source: Source)

        fun remove(source: Source)

        /**
         * Goes to the time of a source of the playlist.
         */
        fun seek(source: Source, time: Double)
    }
}
