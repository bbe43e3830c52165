/*
 * Keeps the store's current video and audio formats up to date and reports quality changes as
 * player events. An analytics listener maps each input format change in the playing window with
 * the active source's config and dispatches it to the store. Two collectors also dispatch the
 * player's current formats whenever the active source id changes. Two more collectors watch the
 * store's quality flows and emit changed events with the old and new quality. Construction starts
 * all of this, and dispose stops it, after which the instance does nothing.
 */
package com.bitmovin.player.core.media

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.exoplayer.DecoderReuseEvaluation
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.audio.AudioTrackMapper
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStateAction
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.video.VideoTrackMapper

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal class PlaybackQualityTracker(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: EventEmitter2,
    private val exoPlayer: ExoPlayerAdapter
) : Disposable {
    /**
     * Set by dispose so that listener callbacks still arriving afterwards dispatch nothing.
     */
    private var disposed = false
    private val scope = createMainScope(coroutineScope)
    /**
     * Last quality reported in an event, passed as the old value of the next one; it is null until
     * the first change is emitted.
     */
    private var videoQuality: VideoQuality? = null
    private var audioQuality: AudioQuality? = null

    private val analyticsListener = object : AnalyticsListener {
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            if (disposed) {
                return
            }

            // Only format changes of the currently playing window are relevant
            if (eventTime.currentWindowIndex != eventTime.windowIndex) {
                return
            }

            // Mapping uses the config of whichever source is active when the callback runs.
            store.dispatch(
                PlayerStateAction.VideoFormatChangedAction(VideoTrackMapper.map(format, loadSourceConfig()))
            )
        }

        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            if (disposed) {
                return
            }

            // Only format changes of the currently playing window are relevant
            if (eventTime.currentWindowIndex != eventTime.windowIndex) {
                return
            }

            store.dispatch(
                PlayerStateAction.AudioFormatChangedAction(AudioTrackMapper.map(format, loadSourceConfig()))
            )
        }
    }

    /**
     * The listener covers later format changes, while the active-source collectors push formats
     * the player already has, so the store is filled even without a new callback.
     */
    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
        observeVideoFormat()
        observeAudioFormat()
        observeVideoQuality()
        observeAudioQuality()
    }

    /**
     * The flag is set first so callbacks that arrive while the listener is being removed are
     * ignored; cancelling the scope then stops all four collectors.
     */
    override fun dispose() {
        disposed = true
        exoPlayer.removeAnalyticsListener(analyticsListener)
        scope.cancel()
    }

    /**
     * The active source id is read from the store on every call rather than cached, so a source
     * switch is picked up immediately.
     */
    private fun loadSourceConfig(): SourceConfig = sourceProvider.getSourceById(
        store.playbackState.activeSourceId.value
    ).config

    private fun observeVideoQuality() {
        scope.launch {
            // The initial value is skipped so that only changes are reported
            store.playbackState.videoQuality.flow.drop(1).collect { newVideoQuality ->
                eventEmitter.emit(PlayerEvent.VideoPlaybackQualityChanged(videoQuality, newVideoQuality))
                // Updated only after emitting so the event carries the previous value, e.g.
                // qualities A then B after the skipped initial one give events (null, A) then (A,
                // B).
                videoQuality = newVideoQuality
            }
        }
    }

    private fun observeVideoFormat() {
        scope.launch {
            // The flow delivers its current value first (which is why the quality collectors drop
            // one), so the current format is dispatched at start and again on each source switch.
            store.playbackState.activeSourceId.flow.collect {
                // When the player has no video format yet, this emission dispatches nothing.
                val videoFormat = exoPlayer.videoFormat ?: return@collect
                store.dispatch(
                    PlayerStateAction.VideoFormatChangedAction(VideoTrackMapper.map(videoFormat, loadSourceConfig()))
                )
            }
        }
    }

    private fun observeAudioFormat() {
        scope.launch {
            store.playbackState.activeSourceId.flow.collect {
                // When the player has no audio format yet, this emission dispatches nothing.
                val audioFormat = exoPlayer.audioFormat ?: return@collect
                store.dispatch(
                    PlayerStateAction.AudioFormatChangedAction(AudioTrackMapper.map(audioFormat, loadSourceConfig()))
                )
            }
        }
    }

    private fun observeAudioQuality() {
        scope.launch {
            // The initial value is skipped so that only changes are reported
            store.playbackState.audioQuality.flow.drop(1).collect { newAudioQuality ->
                eventEmitter.emit(PlayerEvent.AudioPlaybackQualityChanged(audioQuality, newAudioQuality))
                // Same ordering as for video: store after emitting so the next event reports this
                // value as the old one.
                audioQuality = newAudioQuality
            }
        }
    }
}
