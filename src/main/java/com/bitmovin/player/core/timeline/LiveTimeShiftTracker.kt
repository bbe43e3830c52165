/*
 * Derives the live-edge offset, live latency and maximum time shift of a live source from the
 * store's window information, the current epoch time and the player position. On construction it
 * launches a coroutine that waits for the first LiveWindowInformation2 and stores the latency
 * measured from it. If no target latency is set yet, it dispatches that latency as the target. The
 * getters read the store on every call and return 0.0 when the window is not live. dispose cancels
 * the scope, which stops the observer if it is still waiting.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.time.EpochConverter
import com.bitmovin.player.core.util.TimeConverter
import com.bitmovin.player.core.time.TimeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class LiveTimeShiftTracker(
    private val store: SourceStore,
    private val exoPlayer: ExoPlayerAdapter,
    private val timeProvider: TimeProvider,
    coroutineScope: CoroutineScopeProvider,
    private val playerConfig: PlayerConfig,
) : LiveEdgeProvider {
    private val scope: CoroutineScope = coroutineScope.createMainScope()

    private val playbackState: SourceState get() = store.sourceState
    /**
     * requireNotNull throws IllegalArgumentException when the current state has no source id. It
     * is only read when a target must be dispatched.
     */
    private val sourceId: String get() = requireNotNull(playbackState.sourceId)
    private val targetLiveOffset: Double? get() = playbackState.liveState.value.targetLatency

    /**
     * Stays null until the first live window is observed and is set at most once, because the
     * observer takes a single item.
     */
    private var timeShiftOffset: Double? = null

    /**
     * The SourceState is captured once at construction, so the observer watches that state's
     * window flow.
     */
    init {
        scope.launch {
            observeTimeShift(playbackState)
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    override fun getMaxTimeShift(): Double {
        if (!playerConfig.playbackConfig.isTimeShiftEnabled) {
            return 0.0
        }

        return getTimeShiftState()?.let { timeShiftState ->
            val startTime = timeShiftState.startPositionInWindow
            val currentLatency = timeShiftOffset
            val targetLatency = targetLiveOffset
            // The gap between the measured and target latency, for example 12 s measured and 10 s
            // target give 2 s. If either is unknown, the gap is 0.0.
            val liveEdgeOffset = if (currentLatency != null && targetLatency != null) {
                currentLatency - targetLatency
            } else {
                0.0
            }

            // For example, a start position of 60_000 ms with a 2 s gap gives -62.0.
            val maxTimeShift = -(TimeConverter.millisecondsToSeconds(startTime) + liveEdgeOffset)

            // A result above minTimeShiftBufferDepth yields 0.0. With a depth of -40, -62 is
            // returned, while -20 would give 0.0.
            val isMaxFiniteNumberValue = maxTimeShift >
                playbackState.liveState.value.minTimeShiftBufferDepth

            if (isMaxFiniteNumberValue) {
                0.0
            } else {
                maxTimeShift
            }
        } ?: 0.0
    }

    override fun getLiveEdgeOffset(): Double {
        return getTimeShiftState()?.let { timeShiftState ->
            TimeConverter.millisecondsToSeconds(getLiveEdgeMillis(timeShiftState))
        } ?: 0.0
    }

    /**
     * The player position minus the live-edge position in milliseconds, expressed in seconds.
     */
    override fun getLiveLatency(): Double {
        return getTimeShiftState()?.let { timeShiftState ->
            val liveEdgeMillis = getLiveEdgeMillis(timeShiftState)
            TimeConverter.millisecondsToSeconds(exoPlayer.getCurrentPosition() - liveEdgeMillis)
        } ?: 0.0
    }

    /**
     * Subtracts the window's start position in epoch milliseconds from the current epoch time. For
     * example, now 1_000_000, window start 900_000 and start position 90_000 give 10.0 s.
     */
    private fun computeLatency(timeShiftState: LiveWindowInformation2): Double {
        val tv = EpochConverter.currentEpochTimeMs(timeProvider, timeShiftState.elapsedRealTimeEpochOffset)
        return TimeConverter.millisecondsToSeconds(
            tv - (timeShiftState.windowStartTime + timeShiftState.startPositionInWindow),
        )
    }

    /**
     * Without a target latency, the window's start position is used as the edge.
     */
    private fun getLiveEdgeMillis(timeShiftState: LiveWindowInformation2): Long {
        val targetLiveOffset = targetLiveOffset
        return if (targetLiveOffset != null) {
            // Position of the target live offset relative to the window start
            val tv = EpochConverter.currentEpochTimeMs(timeProvider, timeShiftState.elapsedRealTimeEpochOffset)
            tv - TimeConverter.secondsToMilliseconds(targetLiveOffset) - timeShiftState.windowStartTime
        } else {
            timeShiftState.startPositionInWindow
        }
    }

    private suspend fun observeTimeShift(sourceState: SourceState) {
        // take(1) ends collection after the first live window, so later windows never refresh
        // timeShiftOffset or the dispatched target.
        sourceState.windowInformation.flow
            .filterIsInstance<LiveWindowInformation2>()
            .take(1)
            .collect { timeShiftState ->
                val updatedLatency = computeLatency(timeShiftState)
                timeShiftOffset = updatedLatency

                // Without a target offset, the measured latency becomes the target
                if (targetLiveOffset == null) {
                    val action = SourceAction.LiveStateAction(
                        sourceId = sourceId,
                        targetLiveOffset = updatedLatency,
                    )
                    store.dispatch(action)
                }
            }
    }

    /**
     * Any window type other than LiveWindowInformation2 yields null, which makes every public
     * getter fall back to 0.0.
     */
    private fun getTimeShiftState(): LiveWindowInformation2? {
        return playbackState.windowInformation.value as? LiveWindowInformation2
    }
}
