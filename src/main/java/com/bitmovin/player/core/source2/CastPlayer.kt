package com.bitmovin.player.core.source2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audioquality.AudioQualityService
import com.bitmovin.player.core.cast.CastController
import com.bitmovin.player.core.cast.MediaStatusHelper
import com.bitmovin.player.core.event.EventDispatcher
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.latency.UnsupportedLowLatencyApi
import com.bitmovin.player.core.observer.SourceObserver
import com.bitmovin.player.core.playback.PlaybackStateUtil
import com.bitmovin.player.core.player.PlayerPlaybackApi
import com.bitmovin.player.core.source.SourceLoader
import com.bitmovin.player.core.source.SourceSwitcher
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.time.TimeService
import com.bitmovin.player.core.util.TimeConverter
import com.bitmovin.player.core.videoquality.QualityConstants
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.MediaSeekOptions

/**
 * Plays the playlist on the cast receiver: a cast session's start loads the player's sources there
 * at the local position, play, pause and seek go to the receiver's remote media client, and when
 * the session ends the local playback goes on at the receiver's position.
 */
internal class CastPlayer(
    private val playerStore: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val sourceProvider: SourceProvider,
    private val timeService: TimeService,
    private val sourceObserver: SourceObserver,
    private val sourceLoader: SourceLoader,
    private val castController: CastController,
    private val sourceSwitcher: SourceSwitcher,
    private val eventDispatcher: EventDispatcher,
) : PlayerPlaybackApi {
    private var playbackSpeed = 1f
    private var sessionAttached = true
    // The receiver keeps its own latency. The player's emitter is also its EventEmitter2.
    private val lowLatencyApi = UnsupportedLowLatencyApi(eventEmitter as EventEmitter2)

    private val onCastStarted: (PlayerEvent.CastStarted) -> Unit = { load() }

    init {
        eventEmitter.on(PlayerEvent.CastStarted::class, onCastStarted)
        eventDispatcher.subscribe(PrivateCastEvent.CastStopping::class, ::onCastStopping)
    }

    private val mediaStatus get() = castController.remoteMediaClient?.mediaStatus

    /**
     * Loads the player's sources on the receiver, from the source that plays locally at the local
     * position, playing if the local playback plays.
     */
    fun load() {
        val playbackState = playerStore.playbackState
        castController.load(
            startIndex = sourceProvider.getSources().indexOf(sourceProvider.getActiveSource()).coerceAtLeast(0),
            startTime = playbackState.currentTime.value,
            autoplay = PlaybackStateUtil.isPlaying(playbackState.status.value),
            playbackSpeed = playbackSpeed.toDouble(),
        )
    }

    private fun onCastStopping(event: PrivateCastEvent.CastStopping) {
        if (!sessionAttached) return
        sourceSwitcher.seekToSource(sourceProvider.getActiveSource(), currentTime)
    }

    /**
     * Leaves the cast session to itself: its end no longer moves the local playback.
     */
    fun detachSession() {
        sessionAttached = false
    }

    fun release() {
        eventEmitter.off(onCastStarted)
        eventDispatcher.unsubscribe(::onCastStopping)
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        castController.remoteMediaClient?.setPlaybackRate(speed.toDouble())
    }

    /**
     * The receiver renders no frames here, so there is no frame metadata to report.
     */
    fun setFrameMetadataAttached(attached: Boolean) {}

    /**
     * The receiver picks its own qualities.
     */
    fun setMaxVideoBitrate(maxVideoBitrate: Int) {}

    fun setViewportSize(width: Int, height: Int) {}

    fun durationOrNull(): Double? = MediaStatusHelper.getDuration(mediaStatus)

    override fun getAdBreakOffset(): Double? = null

    override fun getAdBreaks(): List<Any?> = emptyList()

    override fun getCurrentTime(): Double =
        castController.remoteMediaClient?.approximateStreamPosition?.let { TimeConverter.millisecondsToSeconds(it) } ?: 0.0

    override fun getCurrentVideoFrameRate(): Float = 0f

    override fun getDroppedVideoFrames(): Int = 0

    override fun getLowLatency(): LowLatencyApi = lowLatencyApi

    override fun getMaxTimeShift(): Double = timeService.getMaxTimeShift()

    override fun getPlaybackAudioData(): AudioQuality = AudioQualityService.DEFAULT

    override fun getPlaybackSpeed(): Float = playbackSpeed

    override fun getPlaybackTimeOffsetToAbsoluteTime(): Double = 0.0

    override fun getPlaybackTimeOffsetToRelativeTime(): Double = 0.0

    override fun getPlaybackVideoData(): VideoQuality = QualityConstants.DEFAULT

    override fun getTimeShift(): Double = timeService.getTimeShift()

    override fun isAd(): Boolean = false

    override fun isLive(): Boolean = MediaStatusHelper.isLive(mediaStatus)

    override fun isPaused(): Boolean = MediaStatusHelper.isPaused(mediaStatus)

    override fun isPlaying(): Boolean = MediaStatusHelper.isPlaying(mediaStatus)

    override fun isStalled(): Boolean = MediaStatusHelper.isBuffering(mediaStatus)

    override fun pause() {
        castController.remoteMediaClient?.pause()
    }

    override fun play() {
        castController.remoteMediaClient?.play()
    }

    override fun scheduleAd(adItem: AdItem) {
        UnsupportedFeatureReporter.reportUnsupported(eventEmitter, "Scheduling an ad is not supported while casting.")
    }

    override fun seek(d: Double) {
        castController.remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(TimeConverter.toMillis(d)).build())
    }

    override fun skipAd() {
        UnsupportedFeatureReporter.reportUnsupported(eventEmitter, "Skipping an ad is not supported while casting.")
    }

    override fun timeShift(d: Double) {
        seek(timeService.getDuration() + d)
    }
}

/**
 * The duration of what the player plays (seconds), or null while it is not known.
 */
internal fun PlayerPlaybackApi.durationOrNull(): Double? = when (this) {
    is CastPlayer -> durationOrNull()
    is PlaybackFacade -> durationOrNull()
    else -> null
}
