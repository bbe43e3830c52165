/*
 * Keeps live playback near a target latency and watches the DVR window for the active source. On
 * each change of active source it pushes the target latency into the offset translator, then
 * follows that source's window and the playback status. While a live window without a fixed start
 * is playing, every time-shift change runs a catch-up pass and a DVR check. While paused, a 100 ms
 * loop pushes the current latency and stops once the position leaves the DVR window. Setters only
 * dispatch store actions for the active source, and getters read from the store, the source's live
 * edge provider and the player.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.media3.common.C
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.event.EventLogger
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.exoplayer.getWindowOrNull
import com.bitmovin.player.core.latency.InternalLiveConfig
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.source2.ConfigService
import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.util.toSeconds
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

internal class LiveLatencyController(coroutineScope: CoroutineScopeProvider,
                                     private val store: PlayerStore,
                                     private val eventEmitter: EventEmitter2,
                                     private val configService: ConfigService,
                                     private val exoPlayer: ExoPlayerAdapter,
                                     private val lowLatencySeekService: TargetSynchronizer,
                                     private val liveOffsetTranslator: LiveOffsetTranslator,
                                     private val sourceProvider: SourceProvider) : LiveSynchronizer {
    /**
     * All jobs run in this main scope, so cancelling it in dispose stops the source collection and
     * any playback or sync job.
     */
    private val scope = coroutineScope.createMainScope("DefaultTimeService")
    /**
     * Must be set through setPlaybackService before getDuration or a catch-up pass runs, or the
     * lateinit access throws.
     */
    private lateinit var playbackService: PlaybackService
    private var lastSeekTimeMs = -1L

    init {
        scope.launch {
            // collectLatest cancels the block for the previous source when the id changes. That
            // also cancels observeSourceState and any job launched in that block's scope, so
            // playback and sync jobs never outlive their source.
            store.playbackState.activeSourceId.flow.collectLatest { sourceId ->
                updateTargetLatency()

                // The source state is observed within the scope of this collecting coroutine
                observeSourceState(this, sourceId)
            }
        }
    }

    private var disposed = false
    private var playbackJob: Job? = null
    private var syncJob: Job? = null

    /**
     * Logs a warning on every read with no active source, including reads made through the getters
     * and setters below. Those callers then return null or a default, or do nothing.
     */
    private val activeSession: Source2?
        get() = sourceProvider.getActiveSource().also {
            if (it == null) {
                EventLogger.warn(eventEmitter, "Target latency cannot be set when there is no active playback session")
            }
        }

    private val latencyConfig: InternalLiveConfig?
        get() = this.sourceState?.liveState?.value

    private val liveConfig: LiveEdgeProvider?
        get() = activeSession?.liveEdgeProvider

    private val sourceState: SourceState?
        get() = activeSession?.id?.let {
            store.getState(SourceState::class, it)
        }

    override fun getCatchupConfig(): TargetSynchronizationConfig? =
        latencyConfig?.catchupConfig

    /**
     * Live streams report infinity. Otherwise the result is the player duration in seconds, or
     * -1.0 while the duration is unset.
     */
    override fun getDuration(): Double {
        if (playbackService.isLive()) {
            return Double.POSITIVE_INFINITY
        }

        return (exoPlayer.duration.takeIf { it != C.TIME_UNSET })?.toSeconds() ?: -1.0
    }

    override fun getFallbackConfig(): TargetSynchronizationConfig? =
        latencyConfig?.fallbackConfig

    override fun getLatency(): Double? =
        liveOffsetTranslator.getCurrentLiveOffset()

    override fun getMaxTimeShift(): Double =
        liveConfig?.maxTimeShift ?: 0.0

    override fun getTargetLatency(): Double? =
        latencyConfig?.targetLatency

    /**
     * Example: a liveLatency of -1.0 is sanitized to 0.0, giving max(0.0, maxTimeShift); a
     * liveLatency of -10.0 stays as it is, giving max(-10.0, maxTimeShift).
     */
    override fun getTimeShift(): Double =
        max(sanitizeTimeShift(liveConfig?.liveLatency ?: 0.0), maxTimeShift)

    private suspend fun updateTargetLatency() {
        liveOffsetTranslator.updateLatency(targetLatency = targetLatency)
    }

    override fun setCatchupConfig(catchupConfig: TargetSynchronizationConfig) {
        val session = activeSession ?: return

        store.dispatch(SourceAction.LiveDelayAction(session.id, catchupConfig))
    }

    override fun setFallbackConfig(fallbackConfig: TargetSynchronizationConfig) {
        val session = activeSession ?: return

        store.dispatch(SourceAction.LiveTargetAction(session.id, fallbackConfig))
    }

    override fun setTargetLatency(targetLatency: Double?) {
        val session = activeSession ?: return

        store.dispatch(SourceAction.LiveStateAction(session.id, targetLatency))

        // Latency events and the translator update happen only when timeShift is exactly zero.
        // Otherwise only the store action is dispatched.
        if (timeShift == 0.0) {
            scope.launch {
                val currentOffset = liveOffsetTranslator.getLastUpperOffset()
                LatencyEvents.update(eventEmitter, currentOffset, targetLatency)

                liveOffsetTranslator.updateLatency(targetLatency = targetLatency)
            }
        }
    }

    private fun startSyncJob(scope: CoroutineScope) {
        // A second call while the loop is running does nothing.
        if (syncJob?.isActive == true) return

        syncJob = scope.launch {
            while (isActive) {
                liveOffsetTranslator.updateLatency(latency)

                // Once the position falls out of the DVR window, the event is emitted, the target
                // latency is pushed again and the loop cancels itself. Only a new Paused status
                // starts it again.
                if (notifyDvrWindowExceeded()) {
                    updateTargetLatency()
                    cancel()
                }

                delay(SyncInterval)
            }
        }
    }

    private fun sanitizeTimeShift(timeShift: Double): Double {
        // Shifts within 3 s of the live edge count as zero: -1.0 becomes 0.0, while -3.0 or -10.0
        // pass through unchanged.
        return if (timeShift <= -DvrTolerance) timeShift else 0.0
    }

    private fun notifyDvrWindowExceeded(): Boolean {
        if (isOutsideDvrWindow()) {
            eventEmitter.emit(PlayerEvent.DvrWindowExceeded())
        }

        // The window is checked a second time here, so the returned value reflects the position at
        // return, not at the emit.
        return isOutsideDvrWindow()
    }

    private fun isOutsideDvrWindow(): Boolean {
        // With no first window in the timeline, the position counts as outside.
        val currentWindow = exoPlayer.currentTimeline.getWindowOrNull(0) ?: return true

        val startPositionSeconds = currentWindow.defaultPositionMs.toSeconds()
        val timeShiftToleranceSeconds = configService.timeShiftTolerance
        val currentPositionSeconds = exoPlayer.currentPosition.toSeconds()

        // Example: with the default position at 60 s, maxTimeShift -30 and a tolerance of 2,
        // position 28 gives 30 >= 30, which is inside, while position 27 gives 29 < 30, which is
        // outside.
        val insideDvrWindow = (currentPositionSeconds + timeShiftToleranceSeconds) >=
            (startPositionSeconds + maxTimeShift)

        return !insideDvrWindow
    }

    override fun setPlaybackService(playbackService: PlaybackService) {
        this.playbackService = playbackService
    }

    override fun dispose() {
        disposed = true

        scope.cancel()
    }

    private fun startPlaybackJob(scope: CoroutineScope) {
        if (playbackJob?.isActive == true) return

        playbackJob = scope.launch {
            // Each new playback job starts from -1.
            lastSeekTimeMs = -1

            // Every time-shift emission runs a catch-up pass and then the DVR check. This
            // continues until the job, or the block for its source, is cancelled.
            store.playbackState.timeShift.flow.collect {
                applyCatchupConfig()
                notifyDvrWindowExceeded()
            }
        }
    }

    private suspend fun observeSourceState(scope: CoroutineScope, sourceId: String) {
        val windowInfo = store.getState(SourceState::class, sourceId).windowInformation.flow
        val playbackState = store.playbackState.status.flow

        // Only live windows without a fixed start drive the latency jobs
        combine(windowInfo, playbackState) { info, state ->
            if (info != null && info.isLiveWindow && !info.isFixedStart) {
                state
            } else {
                // Null results are filtered out, so a window that stops being live leaves running
                // jobs as they were. distinctUntilChanged then lets only status changes through.
                null
            }
        }.filterNotNull()
            .distinctUntilChanged()
            .collect { state ->
                when (state) {
                    // Playing runs the playback job and Paused runs the sync job. Any other status
                    // cancels both.
                    PlaybackState.Playing -> startPlaybackJob(scope)
                    else -> playbackJob?.cancel()
                }
                when (state) {
                    PlaybackState.Paused -> startSyncJob(scope)
                    else -> syncJob?.cancel()
                }
            }
    }

    private suspend fun applyCatchupConfig() {
        // All three offsets must be known; if any is null, the pass ends without calling the
        // synchronizer.
        val currentOffset = latency ?: return
        val lowerOffset = liveOffsetTranslator.getLowerOffset() ?: return
        val upperOffset = liveOffsetTranslator.getLastUpperOffset() ?: return

        lowLatencySeekService.synchronizeToTarget(
            currentOffset,
            lowerOffset,
            upperOffset,
            catchupConfig,
            fallbackConfig,
            playbackService,
        )
    }

    companion object {
        /**
         * Period of the paused sync loop, in milliseconds.
         */
        private const val SyncInterval = 100L
        /**
         * Seconds from the live edge within which a time shift counts as zero.
         */
        private const val DvrTolerance = 3.0
    }
}
