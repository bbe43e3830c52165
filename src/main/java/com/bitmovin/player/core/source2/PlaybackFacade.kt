/*
 * Implements the public playback API by sending each call either to the optional ads adapter or to
 * content playback, depending on whether an ad is currently active. Content state is read from the
 * store's playback state, and content commands go to PlaybackStateUtils or the playback service.
 * Player-wide settings such as seek mode and language normalization are applied once at
 * construction. Extra entry points adjust track selection, toggle a per-frame render callback and
 * reset the player. releaseResources tears down the collaborators this facade holds.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.media3.common.util.Util
import com.bitmovin.media3.exoplayer.video.VideoFrameMetadataListener
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.player.PlayerPlaybackApi
import com.bitmovin.player.core.ads.toScheduledAdItem
import com.bitmovin.player.core.ads.AdVolumeController
import com.bitmovin.player.core.ads.AdsAdapter
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.recovery.ExoPlaybackExceptionHandler
import com.bitmovin.player.core.recovery.dispose
import com.bitmovin.player.core.audioquality.AudioQualityService
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.PlaybackStateUtils
import com.bitmovin.player.core.subtitle.SubtitleDefaults
import com.bitmovin.player.core.error.ExoPlayerErrorHandler
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.timeline.PlaybackTimeEmitter
import com.bitmovin.player.core.timeline.PlaybackTimeSource
import com.bitmovin.player.core.timeline.TargetLatencyHolder
import com.bitmovin.player.core.vr.VrService
import com.bitmovin.player.core.video.FrameRateService
import com.bitmovin.player.core.video.QualityConstants
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.PlaybackStateUtil

/**
 * The ads adapter and ad volume controller are nullable, and every ad-related path below is
 * written to work when they are absent.
 */
internal class PlaybackFacade(
    // Internal
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2,
    private val configService: ConfigService,
    private val timeService: LiveSynchronizer,
    private val playbackTimeProvider: PlaybackTimeSource,
    private val timeChangedEventEmittingService: PlaybackTimeEmitter,
    private val playbackService: PlaybackService,
    private val subtitleService: SubtitleDefaults,
    private val videoQualityService: QualityConstants,
    private val audioQualityService: AudioQualityService,
    private val targetLatencyHolder: TargetLatencyHolder,
    private val adsAdapter: AdsAdapter?,
    private val adsLifecycle: AdVolumeController?,
    private val frameRateService: FrameRateService,
    private val exoPlayerErrorHandler: ExoPlayerErrorHandler,
    private val exoPlaybackExceptionHandler: ExoPlaybackExceptionHandler,
    private val playbackSessionCodecCoordinator: CodecCoordinator,

    // API
    private val lowLatencyApi: LowLatencyApi,
    private val vrService: VrService,
    val vrApi: VrApi,

    // Ext
    private val trackSelector: AdaptiveTrackSelector,
    private val exoPlayer: ExoPlayerAdapter
) : PlayerPlaybackApi {
    /**
     * Records whether frameMetadataListener is currently registered, so that repeated calls with
     * the same value to setFrameMetadataAttached do nothing.
     */
    private var frameMetadataAttached = false
    /**
     * Emits a FrameAboutToBeRendered event with the frame's presentation time in microseconds and
     * its release time in nanoseconds; the format arguments are ignored.
     */
    private val frameMetadataListener = VideoFrameMetadataListener { presentationTimeUs, releaseTimeNs, _, _ ->
        eventEmitter.emit(PlayerEvent.FrameAboutToBeRendered(presentationTimeUs, releaseTimeNs))
    }

    /**
     * Runs once per facade. normalizeLanguageCode is assigned on Util itself rather than on this
     * instance, so the setting reaches every user of Util, not just this player.
     */
    init {
        playbackService.setSeekMode(configService.getPlayerConfig().playbackConfig.seekMode)
        Util.normalizeLanguageCode = configService.getPlayerConfig().tweaksConfig.languagePropertyNormalization
    }

    /**
     * With no ads adapter, each of these ad queries answers false, so the public methods below
     * fall through to their content branches.
     */
    private fun isAdsAvailable() = adsAdapter?.isAdsAvailable() ?: false
    private fun isAdPlaying() = adsAdapter?.isPlaying() ?: false
    private fun isAdPaused() = adsAdapter?.isPaused() ?: false
    private fun isAdStalled() = adsAdapter?.isStalled() ?: false
    private fun getPlaybackState() = store.playbackState.status.value
    /**
     * Playing is decided by PlaybackStateUtil.isPlaying, while paused is an exact match against
     * PlaybackState.Paused.
     */
    private fun isContentPlaying() = PlaybackStateUtil.isPlaying(getPlaybackState())
    private fun isContentPaused() = getPlaybackState() == PlaybackState.Paused

    private fun pauseAd() = adsAdapter?.pause()
    private fun pauseContent() = PlaybackStateUtils.pause(store, eventEmitter, false)
    /**
     * Finished content is restarted through replay, which seeks to the start of a source before
     * playing, instead of a plain play from the end position.
     */
    private fun playContent() {
        if (getPlaybackState() == PlaybackState.Finished) {
            playbackService.replay()
        } else {
            PlaybackStateUtils.play(store, eventEmitter)
        }
    }

    override fun isAd() = adsAdapter?.isAd() ?: false

    /**
     * Gives the adapter's duration only while an ad is active; otherwise it gives null, and it
     * also gives null when there is no adapter.
     */
    override fun getAdBreakOffset(): Double? = adsAdapter?.getDuration().takeIf { isAd() }

    /**
     * A missing adapter or a null schedule both produce an empty list.
     */
    override fun getAdBreaks() = adsAdapter?.getSchedule().orEmpty()

    /**
     * During an ad the time comes from the adapter, falling back to 0.0 if it reports null;
     * otherwise the store's content time is used.
     */
    override fun getCurrentTime() = when {
        isAd() -> adsAdapter?.getCurrentTime() ?: 0.0
        else -> store.playbackState.currentTime.value
    }

    override fun getCurrentVideoFrameRate(): Float = frameRateService.getCurrentVideoFrameRate()

    override fun getDroppedVideoFrames(): Int = playbackService.getDroppedVideoFrames()

    override fun getLowLatency(): LowLatencyApi = lowLatencyApi

    override fun getMaxTimeShift(): Double = timeService.getMaxTimeShift()

    /**
     * The store value is null until a quality is known, and the service default is returned until
     * then.
     */
    override fun getPlaybackAudioData(): AudioQuality {
        return store.playbackState.audioQuality.value ?: AudioQualityService.DEFAULT
    }

    override fun getPlaybackSpeed() = playbackService.getPlaybackSpeed()

    override fun getPlaybackTimeOffsetToAbsoluteTime() = playbackTimeProvider.getSeekableEndTime()

    override fun getPlaybackTimeOffsetToRelativeTime() = playbackTimeProvider.getLiveEdgeTime()

    /**
     * As with audio, a null store value falls back to a constant default.
     */
    override fun getPlaybackVideoData(): VideoQuality {
        return store.playbackState.videoQuality.value ?: com.bitmovin.player.core.videoquality.QualityConstants.DEFAULT
    }

    override fun getTimeShift() = timeService.getTimeShift()

    override fun isLive(): Boolean = playbackService.isLive()

    /**
     * This query and isPlaying and isStalled below follow the same rule: while isAd() holds, only
     * the ad adapter's state counts, and otherwise only the content state does.
     */
    override fun isPaused(): Boolean {
        return when {
            isAd() -> isAdPaused()
            else -> isContentPaused()
        }
    }

    override fun isPlaying(): Boolean {
        return when {
            isAd() -> isAdPlaying()
            else -> isContentPlaying()
        }
    }

    override fun isStalled(): Boolean {
        return when {
            isAd() -> isAdStalled()
            else -> getPlaybackState() == PlaybackState.Stalled
        }
    }

    /**
     * Only one target is paused: the ad while one is active, otherwise the content.
     */
    override fun pause() {
        when {
            isAd() -> pauseAd()
            else -> pauseContent()
        }
    }

    /**
     * The adapter takes play not only during an ad but whenever ads are available, so starting
     * content is left to the adapter then. Content is played directly only when no ad is active
     * and none is available, or when there is no adapter.
     */
    override fun play() {
        when {
            isAd() || isAdsAvailable() -> adsAdapter?.play()
            else -> playContent()
        }
    }

    /**
     * Without an adapter, an unsupported-feature report is emitted and nothing else happens. If
     * the conversion returns null, nothing is scheduled.
     */
    override fun scheduleAd(adItem: AdItem) {
        if (adsAdapter == null) {
            UnsupportedFeatureReporter.reportUnsupported(
                eventEmitter,
                "Scheduling an ad is not supported as the interactive media ads SDK dependency is not available."
            )
            return
        }

        val scheduledAdItem = adItem.toScheduledAdItem(eventEmitter) ?: return
        adsAdapter.schedule(scheduledAdItem)
    }

    /**
     * Seeks are dropped without any notice while an ad is active.
     */
    override fun seek(position: Double) {
        if (isAd()) {
            return
        }
        playbackService.seek(position)
    }

    /**
     * Skipping also depends on the adapter; without it, only the unsupported-feature report is
     * emitted.
     */
    override fun skipAd() {
        if (adsAdapter == null) {
            UnsupportedFeatureReporter.reportUnsupported(
                eventEmitter,
                "Skipping an ad is not supported as the interactive media ads SDK dependency is not available."
            )
            return
        }

        adsAdapter.skipAd()
    }

    /**
     * Unlike seek, time shifting is not blocked during an ad.
     */
    override fun timeShift(position: Double) {
        playbackService.timeShift(position)
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackService.setPlaybackSpeed(speed)
    }

    /**
     * Builds on the current parameters, so only the maximum video bitrate changes and every other
     * track-selection constraint stays as it was.
     */
    fun setMaxVideoBitrate(maxVideoBitrate: Int) {
        trackSelector.setParameters(trackSelector.buildUponParameters().run {
            setMaxVideoBitrate(maxVideoBitrate)
        })
    }

    /**
     * The false argument is media3's orientation-may-change flag, so the viewport is matched only
     * as given, without swapping width and height for rotation.
     */
    fun setViewportSize(width: Int, height: Int) {
        trackSelector.setParameters(
            trackSelector.buildUponParameters().setViewportSize(width, height, false)
        )
    }

    /**
     * Registers or removes the listener only when the requested state differs from the recorded
     * one, so the same listener is never added twice.
     */
    fun setFrameMetadataAttached(attached: Boolean) {
        if (frameMetadataAttached == attached) {
            return
        }
        frameMetadataAttached = attached
        if (attached) {
            exoPlayer.setVideoFrameMetadataListener(frameMetadataListener)
        } else {
            exoPlayer.clearVideoFrameMetadataListener(frameMetadataListener)
        }
    }

    /**
     * Leaves the player stopped at position 0. The facade's services stay alive here; releasing
     * them is the job of releaseResources.
     */
    fun stopAndReset() {
        exoPlayer.stop()
        exoPlayer.seekTo(0)
        exoPlayer.reset()
    }

    /**
     * Ad components are disposed first, and only when present; the codec coordinator is disposed
     * last. The store, emitter, track selector and player adapter are not released here.
     */
    fun releaseResources() {
        adsLifecycle?.dispose()
        adsAdapter?.dispose()
        frameRateService.dispose()
        subtitleService.dispose()
        videoQualityService.dispose()
        audioQualityService.dispose()
        vrService.dispose()
        timeChangedEventEmittingService.dispose()
        playbackService.dispose()
        playbackTimeProvider.dispose()
        targetLatencyHolder.dispose()
        timeService.dispose()
        exoPlayerErrorHandler.dispose()
        exoPlaybackExceptionHandler.dispose()
        playbackSessionCodecCoordinator.dispose()
    }
}
