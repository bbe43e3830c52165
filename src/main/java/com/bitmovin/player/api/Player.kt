package com.bitmovin.player.api

import android.content.Context
import android.view.SurfaceHolder
import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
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

    /**
     * The video quality that plays now, or null when nothing is loaded.
     */
    val videoQuality: VideoQuality?

    /**
     * The audio quality that plays now, or null when nothing is loaded.
     */
    val audioQuality: AudioQuality?

    /**
     * The playback speed, 1 for normal speed.
     */
    var playbackSpeed: Float

    /**
     * How many video frames were dropped.
     */
    val droppedVideoFrames: Int

    /**
     * The frame rate of the video that plays now, in frames per second.
     */
    val currentVideoFrameRate: Float

    /**
     * The ads: their schedule, scheduling an ad item, skipping the current ad and the ad view group.
     */
    val ads: AdvertisingApi

    /**
     * The latency of a live stream, its target and how it gets there.
     */
    val lowLatency: LowLatencyApi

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

    /**
     * Starts loading the loaded content before it plays.
     */
    fun preload()

    /**
     * The highest video bitrate, in bits per second, that may be selected.
     */
    fun setMaxSelectableVideoBitrate(maxBitrate: Int)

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
