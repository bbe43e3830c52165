package com.bitmovin.player.api

import android.content.Context
import android.view.SurfaceHolder
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.player.createPlayer

/**
 * A player: plays a playlist of sources and tells its listeners what happens. Times are in seconds.
 */
interface Player : EventEmitter {
    val isPlaying: Boolean
    val isPaused: Boolean
    val isStalled: Boolean
    val isLive: Boolean

    /**
     * Whether an ad plays now rather than the content.
     */
    val isAd: Boolean
    val isDestroyed: Boolean

    /**
     * The source that plays now, or null when nothing is loaded.
     */
    val source: Source?
    val currentTime: Double
    val duration: Double

    /**
     * How far behind the live edge a live stream plays: 0 at the edge, negative behind it.
     */
    val timeShift: Double
    val maxTimeShift: Double

    /**
     * What to add to currentTime to get the wall-clock time of a live stream.
     */
    val playbackTimeOffsetToAbsoluteTime: Double

    fun play()

    fun pause()

    fun seek(time: Double)

    fun timeShift(offset: Double)

    /**
     * The volume, from 0 to 100.
     */
    var volume: Int

    fun mute()

    /**
     * Loads the source and replaces what the player held.
     */
    fun load(sourceConfig: SourceConfig)

    fun load(source: Source)

    /**
     * Loads the playlist's sources and replaces what the player held.
     */
    fun load(playlistConfig: PlaylistConfig)

    /**
     * The sources of the loaded playlist.
     */
    val playlist: PlaylistApi

    fun unload()

    fun destroy()

    /**
     * The surface that the video is rendered on, none when null.
     */
    fun setSurface(surfaceHolder: SurfaceHolder?)

    companion object {
        /**
         * A player with the given config, its licence key taken from the config or the manifest.
         */
        @JvmStatic
        fun create(context: Context, playerConfig: PlayerConfig): Player = createPlayer(context, playerConfig)
    }
}
