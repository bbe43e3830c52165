/*
 * Turns playback time updates from the player store into throttled TimeChanged events. A time is
 * checked only when the playback source is the player-event source and no seek is in progress. It
 * is then emitted only if it lies at least the minimum interval from the last emitted time.
 * Dispose cancels the main scope that runs this collection.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.PlayerEventEmitter
import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.sourcestate.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlin.math.abs

internal class PlaybackTimeEmitter(
    coroutineScope: CoroutineScopeProvider,
    store: PlayerStore,
    playerConfig: PlayerConfig,
    private val eventEmitter: PlayerEventEmitter,
) : Disposable {
    private val scope = coroutineScope.createMainScope()
    private val minimumInterval = LatencyLimiter.limitLatency(playerConfig.tweaksConfig.timeChangedInterval)
    private var lastEmittedTime = 0.0

    init {
        store.playbackState.currentTime.flow.combine(store.playbackState.playbackSource.flow) { time, source ->
            if (source != PlaybackSource.PlayerEventType) return@combine

            // Only emit Player timeChanged's if we are currently not seeking.
            if (!store.playbackState.isSeeking.value) {
                updateTime(time)
            }
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun updateTime(time: Double) {
        // The throttle measures distance, not wall-clock time. With an interval of 0.2 and a last
        // emitted time of 10.0, a time of 10.1 is dropped, while 10.25 or a backward jump to 9.7
        // is emitted. Because the last emitted time starts at 0.0, early times below the interval
        // are dropped.
        if (abs(time - lastEmittedTime) >= minimumInterval) {
            lastEmittedTime = time
            eventEmitter.emit(PlayerEvent.TimeChanged(time))
        }
    }
}
