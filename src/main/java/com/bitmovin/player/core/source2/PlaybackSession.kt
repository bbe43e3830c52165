/*
 * Declares the session surface that the player delegates to: properties that read the current
 * playback and hand out its sub-APIs, and calls that change it. The interface fixes no order of
 * calls; dispose ends the session. PlaylistService, BufferApi and AdvertisingApi, exposed here,
 * are also types that PlaylistDelegateFactory passes into PlaybackFacade2.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.playlist.PlaylistService

/**
 * The playback of one loaded playlist, locally or on the cast receiver: what the player hands its
 * playback calls and questions to until the playlist is unloaded. Times are in seconds.
 */
internal interface PlaybackSession : Disposable {
    val lowLatency: LowLatencyApi
    val vr: VrApi
    /**
     * Typed as SourceHandle, which Source2 also extends, so code that needs only a SourceHandle
     * accepts either.
     */
    val playlist: SourceHandle
    /**
     * Nullable, unlike the other times here, so callers must handle null.
     */
    val duration: Double?
    val videoQuality: VideoQuality
    val audioQuality: AudioQuality
    val currentTime: Double
    val currentVideoFrameRate: Float
    val droppedVideoFrames: Int
    val playbackSpeed: Float
    val playlistApi: PlaylistService
    val buffer: BufferApi
    val advertising: AdvertisingApi

    fun getMaxTimeShift(): Double

    fun getPlaybackTimeOffsetToAbsoluteTime(): Double

    fun getPlaybackTimeOffsetToRelativeTime(): Double

    fun getTimeShift(): Double

    fun isAd(): Boolean

    fun isPaused(): Boolean

    fun isPlaying(): Boolean

    fun isStalled(): Boolean

    fun pause()

    fun play()

    fun preload()

    fun seek(time: Double)

    fun setFrameAboutToBeRenderedEventEnabled(enabled: Boolean)

    fun setMaxSelectableVideoBitrate(maxBitrate: Int)

    fun setMaxSelectableVideoQualityForViewportSize(width: Int, height: Int)

    fun setPlaybackSpeed(speed: Float)

    fun timeShift(delta: Double)

    fun detachCastSession()
}
