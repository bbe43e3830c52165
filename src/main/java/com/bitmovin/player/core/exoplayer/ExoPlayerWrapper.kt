/*
 * Wraps a media3 ExoPlayer, built from the injected track selector, load control, bandwidth meter,
 * analytics collector and exception handler, and exposes it through ExoPlayerAdapter. Nearly every
 * call is forwarded by blocking on the player's application-thread dispatcher through
 * runOnAppThread. Live offset access and video renderer toggling are suspend calls that run on the
 * playback thread. The wrapper keeps its own copies of registered listeners and of the last video
 * output set; after release, the listener and frame-metadata calls do nothing. Declaration order
 * matters: exoPlayer is built after the fields it reads, and the two lazy dispatchers depend on
 * exoPlayer.
 */
package com.bitmovin.player.core.exoplayer

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import com.bitmovin.media3.common.AudioAttributes
import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.PlaybackParameters
import com.bitmovin.media3.common.Player
import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.common.Tracks
import com.bitmovin.media3.exoplayer.ExoPlayer
import com.bitmovin.media3.exoplayer.RendererCapabilities
import com.bitmovin.media3.exoplayer.SeekParameters
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.video.VideoFrameMetadataListener
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.analytics.AnalyticsCollector
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.http.TransferTrackingBandwidthMeter
import com.bitmovin.player.core.recovery.ExceptionRecoveryHandler
import com.bitmovin.player.core.renderer.CustomMediaCodecVideoRenderer
import com.bitmovin.player.core.renderer.CustomRenderersFactory
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.util.DispatcherFactoryProvider
import com.bitmovin.player.core.util.toMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Most constructor parameters are used only while building exoPlayer; only loadControl and
 * rendererReportProcessor are kept as properties.
 */
internal class ExoPlayerWrapper(
    context: Context,
    store: PlayerStore,
    coroutineScope: CoroutineScopeProvider,
    eventEmitter: EventEmitter2,
    trackSelector: AdaptiveTrackSelector,
    private var loadControl: LoadControlWrapper,
    analyticsCollector: AnalyticsCollector,
    private val rendererReportProcessor: RendererReportProcessor,
    renderersFactory: CustomRenderersFactory,
    bandwidthMeter: TransferTrackingBandwidthMeter,
    delegatingExoPlaybackExceptionHandler: ExceptionRecoveryHandler,
    exoPlayerConfig: ExoPlayerConfig,
) : ExoPlayerAdapter {

    /**
     * A single provider call supplies the dispatchers, the live speed control and the ExoPlayer
     * builder.
     */
    private val dispatcherFactory = DispatcherFactoryProvider.provide()
    /**
     * Cancelled in release().
     */
    private val scope: CoroutineScope = createMainScope(coroutineScope)
    /**
     * Passed to the builder and also read directly by the live offset methods, which run on the
     * playback thread.
     */
    private val livePlaybackSpeedControl = dispatcherFactory.createLivePlaybackSpeedControl()
    /**
     * This is lazy because exoPlayer is declared further down, and property initializers run in
     * order. It is first resolved inside init, after exoPlayer has been built.
     */
    private val appThreadDispatcher: MainCoroutineDispatcher by lazy {
        dispatcherFactory.createDispatcher(exoPlayer.applicationLooper, "ExoPlayer app thread dispatcher")
    }
    /**
     * This is also lazy for the same reason; it is first resolved by runOnPlaybackThread.
     */
    private val playbackThreadDispatcher: MainCoroutineDispatcher by lazy {
        dispatcherFactory.createDispatcher(exoPlayer.playbackLooper, "ExoPlayer playback thread dispatcher")
    }
    /**
     * After any setVideo* call, at most one of these three fields is non-null, because each setter
     * clears the other two.
     */
    private var surfaceHolder: SurfaceHolder? = null
    private var surface: Surface? = null
    private var textureView: TextureView? = null
    /**
     * Set only by release(). Once true, the listener add and remove calls and the frame-metadata
     * calls are ignored.
     */
    private var released: Boolean = false
    /**
     * Records every listener added through this wrapper so that detachListeners can remove them.
     * The sets are replaced through plus and minus rather than mutated, so adding the same
     * listener twice keeps a single entry.
     */
    private var analyticsListeners = setOf<AnalyticsListener>()
    private var playerListeners = setOf<Player.Listener>()
    /**
     * Lazy preparation starts off here, but setMediaSources overrides it on each call.
     */
    private val exoPlayer: ExoPlayer = dispatcherFactory.createExoPlayerBuilder(context, renderersFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .setBandwidthMeter(bandwidthMeter)
        .setUseLazyPreparation(false)
        .setAnalyticsCollector(analyticsCollector)
        .setAudioAttributes(AudioAttributes.DEFAULT, exoPlayerConfig.handleAudioFocus)
        .setHandleAudioBecomingNoisy(exoPlayerConfig.handleAudioBecomingNoisy)
        .setLivePlaybackSpeedControl(livePlaybackSpeedControl)
        .setBitmovinExoPlaybackExceptionHandler(delegatingExoPlaybackExceptionHandler)
        .apply {
            // Each optional timeout is applied only when it is configured; otherwise the builder's
            // default stays in place.
            exoPlayerConfig.detachSurfaceTimeoutMs?.let {
                setDetachSurfaceTimeoutMs(it.toMillis())
            }
            exoPlayerConfig.releaseTimeoutMs?.let {
                setReleaseTimeoutMs(it.toMillis())
            }
        }
        .build()

    /**
     * At this point the listener sets are empty and all three video outputs are null, so the
     * attach step and the video-view step change nothing during construction.
     */
    init {
        attachListeners()

        // Initialize video view
        surface?.also { surface ->
            runOnAppThread { exoPlayer.setVideoSurface(surface) }
        } ?: surfaceHolder?.also { surfaceHolder ->
            runOnAppThread { exoPlayer.setVideoSurfaceHolder(surfaceHolder) }
        } ?: textureView?.also { textureView ->
            runOnAppThread { exoPlayer.setVideoTextureView(textureView) }
        }

        // Set default playback parameters
        setPlaybackParameters(PlaybackParameters.DEFAULT)

        // Initialize volume
        val storeState = store.playerState.volume.value
        // Volume level 75, unmuted, gives 0.75; muted gives 0. A level above 100 is clamped to 1
        // by setVolume.
        setVolume(if (storeState.isMuted) 0f else storeState.level / 100f)

        // Initialize playWhenReady
        setPlayWhenReady(false)

        setSeekParameters(SeekParameters.DEFAULT)
    }

    /**
     * runBlocking on the immediate dispatcher runs the function inline when the caller is already
     * on the app thread. Otherwise it blocks the caller until the app thread has run it, then
     * returns the result. This is why nested calls, such as setPlayWhenReady inside stop, do not
     * deadlock.
     */
    private fun <T> runOnAppThread(function: () -> T) = runBlocking(appThreadDispatcher.immediate) {
        function()
    }

    /**
     * Suspends rather than blocks. The immediate dispatcher skips the dispatch when the caller is
     * already on the playback thread.
     */
    private suspend fun <T> runOnPlaybackThread(function: () -> T) = withContext(playbackThreadDispatcher.immediate) {
        function()
    }

    private fun attachListeners() {
        analyticsListeners.forEach(exoPlayer::addAnalyticsListener)
        playerListeners.forEach(exoPlayer::addListener)
    }

    /**
     * Removes only the listeners recorded by this wrapper.
     */
    private fun detachListeners() {
        analyticsListeners.forEach(exoPlayer::removeAnalyticsListener)
        playerListeners.forEach(exoPlayer::removeListener)
    }

    /**
     * Called after release so that the wrapper drops its references to the listeners.
     */
    private fun resetListeners() {
        analyticsListeners = setOf()
        playerListeners = setOf()
    }

    /**
     * Listeners are detached before the player is released; the release then runs on the app
     * thread and blocks until it completes.
     */
    private fun releaseAll() {
        detachListeners()
        runOnAppThread { exoPlayer.release() }
    }

    /**
     * An empty set returns without touching the app thread. Otherwise every type is changed in one
     * rebuilt parameters object. For example, {VIDEO, TEXT} with disabled set to true disables
     * both types in a single assignment.
     */
    private fun updateTrackTypeDisabled(trackTypes: Set<Int>, disabled: Boolean) {
        if (trackTypes.isEmpty()) return
        runOnAppThread {
            val trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            trackTypes.forEach {
                trackSelectionParameters.setTrackTypeDisabled(it, disabled)
            }
            exoPlayer.trackSelectionParameters = trackSelectionParameters.build()
        }
    }

    /**
     * Null listeners are ignored. The listener is recorded and then registered on the player
     * directly, without going through runOnAppThread.
     */
    override fun addAnalyticsListener(listener: AnalyticsListener?) {
        if (!released) {
            listener?.also {
                analyticsListeners = analyticsListeners.plus(it)
                exoPlayer.addAnalyticsListener(it)
            }
        }
    }

    override fun addListener(listener: Player.Listener?) {
        if (!released) {
            listener?.also {
                playerListeners = playerListeners.plus(it)
                exoPlayer.addListener(it)
            }
        }
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) = runOnAppThread {
        exoPlayer.addMediaSource(index, mediaSource)
    }

    /**
     * Does nothing after release.
     */
    override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        if (released) return
        runOnAppThread { exoPlayer.clearVideoFrameMetadataListener(listener) }
    }

    /**
     * Read on the app thread, like the other getters.
     */
    override fun getAudioFormat(): Format? = runOnAppThread { exoPlayer.audioFormat }

    override fun getBufferedPosition(): Long = runOnAppThread { exoPlayer.bufferedPosition }

    override fun getCurrentLiveOffset(): Long = runOnAppThread { exoPlayer.currentLiveOffset }

    override fun getCurrentPosition(): Long = runOnAppThread { exoPlayer.currentPosition }

    override fun getCurrentTimeline(): Timeline = runOnAppThread { exoPlayer.currentTimeline }

    override fun getCurrentTracks(): Tracks = runOnAppThread { exoPlayer.currentTracks }

    override fun getDuration(): Long = runOnAppThread { exoPlayer.duration }

    override fun getPlayWhenReady(): Boolean = runOnAppThread { exoPlayer.playWhenReady }

    /**
     * Read directly from the player, not on the app thread.
     */
    override fun getPlaybackLooper(): Looper = exoPlayer.playbackLooper

    override fun getPlaybackParameters(): PlaybackParameters =
        runOnAppThread { exoPlayer.playbackParameters }

    override fun getPlaybackState(): Int = runOnAppThread { exoPlayer.playbackState }

    /**
     * The nested getRendererCount call runs inline, because the immediate dispatcher is already on
     * the app thread. The result has one capabilities entry per renderer index.
     */
    override fun getRendererCapabilities(): Array<RendererCapabilities> = runOnAppThread {
        val renderers = Array(getRendererCount()) { index ->
            exoPlayer.getRenderer(index)
        }
        Array(renderers.size) { index -> renderers[index].getCapabilities() }
    }

    override fun getRendererCount(): Int = runOnAppThread { exoPlayer.rendererCount }

    override fun getRendererType(index: Int): Int = runOnAppThread {
        exoPlayer.getRendererType(index)
    }

    override fun getVideoFormat(): Format? = runOnAppThread { exoPlayer.videoFormat }

    override fun isCurrentMediaItemLive(): Boolean = runOnAppThread { exoPlayer.isCurrentMediaItemLive }

    override fun prepare() = runOnAppThread { exoPlayer.prepare() }

    /**
     * The flag is set first, so that later add and remove calls are ignored. The scope and report
     * processor are disposed next, then the listeners are detached and the player is released, and
     * finally the recorded sets are cleared.
     */
    override fun release() {
        released = true
        scope.cancel()
        rendererReportProcessor.dispose()
        releaseAll()
        resetListeners()
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener?) {
        if (!released) {
            listener?.also {
                analyticsListeners = analyticsListeners.minus(it)
                exoPlayer.removeAnalyticsListener(it)
            }
        }
    }

    override fun removeListener(listener: Player.Listener?) {
        if (!released) {
            listener?.also {
                playerListeners = playerListeners.minus(it)
                exoPlayer.removeListener(it)
            }
        }
    }

    override fun seekTo(positionMs: Long) = runOnAppThread { exoPlayer.seekTo(positionMs) }

    override fun setPlayWhenReady(playWhenReady: Boolean) = runOnAppThread {
        exoPlayer.playWhenReady = playWhenReady
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        runOnAppThread { exoPlayer.setPlaybackParameters(playbackParameters) }
    }

    override fun setSeekParameters(value: SeekParameters) = runOnAppThread {
        exoPlayer.setSeekParameters(value)
    }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        if (released) return
        runOnAppThread { exoPlayer.setVideoFrameMetadataListener(listener) }
    }

    /**
     * Clears the other two outputs so that only this one is remembered.
     */
    override fun setVideoSurface(surface: Surface?) {
        this.surface = surface
        this.surfaceHolder = null
        this.textureView = null
        runOnAppThread { exoPlayer.setVideoSurface(surface) }
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder
        this.surface = null
        this.textureView = null
        runOnAppThread { exoPlayer.setVideoSurfaceHolder(surfaceHolder) }
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        this.textureView = textureView
        this.surfaceHolder = null
        this.surface = null
        runOnAppThread { exoPlayer.setVideoTextureView(textureView) }
    }

    /**
     * Values are clamped before being applied, so 1.5 becomes 1 and -0.2 becomes 0.
     */
    override fun setVolume(volume: Float) {
        runOnAppThread {
            volume.coerceIn(0f, 1f).also { exoPlayer.setVolume(it) }
        }
    }

    /**
     * playWhenReady is forced to false after stop, so the player does not resume on its own the
     * next time it is prepared.
     */
    override fun stop() {
        runOnAppThread {
            exoPlayer.stop()
            setPlayWhenReady(false)
        }
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        runOnAppThread { exoPlayer.seekTo(windowIndex, positionMs) }
    }

    /**
     * Returns the same value as getPlaybackState.
     */
    override fun getState(): Int = runOnAppThread { exoPlayer.playbackState }

    /**
     * Candidates are chosen on the app thread: video-type CustomMediaCodecVideoRenderer instances
     * whose enabled value differs from the requested one. Only those candidates are switched, on
     * the playback thread. When none are found, the method returns without switching threads.
     */
    override suspend fun setVideoRenderersEnabled(enabled: Boolean) {
        val renderers = runOnAppThread {
            (0 until exoPlayer.rendererCount).mapNotNull { index ->
                val renderer = exoPlayer.getRenderer(index)
                if (renderer.trackType == C.TRACK_TYPE_VIDEO &&
                    renderer is CustomMediaCodecVideoRenderer &&
                    renderer.enabled != enabled
                ) {
                    renderer
                } else {
                    null
                }
            }
        }

        if (renderers.isEmpty()) return

        runOnPlaybackThread {
            renderers.forEach { it.enabled = enabled }
        }
    }

    override fun disableTrackTypes(trackTypes: Set<Int>) = updateTrackTypeDisabled(trackTypes, true)

    override fun enableTrackTypes(trackTypes: Set<Int>) = updateTrackTypeDisabled(trackTypes, false)

    /**
     * The lazy-preparation flag is applied before the sources are set, and prepare is called right
     * away in the same app-thread block.
     */
    override fun setMediaSources(mediaSourceList: MutableList<MediaSource>, useLazyPreparation: Boolean) =
        runOnAppThread {
            exoPlayer.setUseLazyPreparation(useLazyPreparation)
            exoPlayer.setMediaSources(mediaSourceList)
            exoPlayer.prepare()
        }

    override fun removeMediaItem(index: Int) = runOnAppThread {
        exoPlayer.removeMediaItem(index)
    }

    /**
     * The given seek parameters apply only to this seek. The previous parameters are restored
     * immediately after the seekTo call, so the setting from setSeekParameters stays in effect.
     */
    override fun seekWithParameters(positionMs: Long, seekParameters: SeekParameters) =
        runOnAppThread {
            val previousSeekParameters = exoPlayer.seekParameters
            exoPlayer.seekParameters = seekParameters
            exoPlayer.seekTo(positionMs)
            exoPlayer.seekParameters = previousSeekParameters
        }

    /**
     * Returns the control's value unconverted, read on the playback thread.
     */
    override suspend fun getIdealTargetLiveOffset(): Long = runOnPlaybackThread {
        livePlaybackSpeedControl.idealTargetLiveOffsetUs
    }

    /**
     * liveOffset is passed to the control as the override without any unit conversion.
     */
    override suspend fun setTargetLiveOffset(liveOffset: Long) = runOnPlaybackThread {
        livePlaybackSpeedControl.setTargetLiveOffsetOverrideUs(liveOffset)
    }

    override suspend fun getSafeLiveOffset(): Long = runOnPlaybackThread {
        livePlaybackSpeedControl.getSafeOffsetUs()
    }

    override fun clearMediaItems() {
        runOnAppThread {
            exoPlayer.clearMediaItems()
        }
    }
}
