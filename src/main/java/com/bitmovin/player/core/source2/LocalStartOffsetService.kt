/*
 * Follows the active source and, for each one, feeds its playback state and live window into
 * startPositionHolder.syncPlayhead until that call returns false. The init block collects the
 * active source id with collectLatest. When the id changes, the running applyStartOffset loop is
 * cancelled and a new one starts for the new id. All work runs in one scope created from the
 * provider, and dispose cancels it, which ends any running loop.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.timeline.LiveWindowInformation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

internal class LocalStartOffsetService(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    coroutineScope: CoroutineScopeProvider,
    private val timeShiftService: TimeShifter,
    private val timeService: LiveSynchronizer,
    private val startPositionHolder: PlayheadTracker,
) : Disposable {

    private val scope: CoroutineScope = coroutineScope.createMainScope("LocalStartOffsetService")

    init {
        scope.launch {
            store.playbackState.activeSourceId
                .flow.collectLatest {
                    applyStartOffset(it)
                }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun applyStartOffset(sourceId: String) {
        // An id with no matching source ends this run silently, and the next id change starts a
        // fresh one.
        val source = sourceProvider.getSourceByIdOrNull(sourceId) ?: return

        val durationFlow = store.getState(SourceState::class, sourceId)
            .windowInformation.flow
        // Only live windows pass through, so nothing syncs while the window is absent or not live.
        val liveWindowFlow = durationFlow.map { it as? LiveWindowInformation2 }.filterNotNull()

        // Each emission of any of the five flows calls syncPlayhead again, with the values passed
        // in flow order: status, isSeeking, playbackSource, live window. takeWhile stops
        // collecting at the first false result, which ends syncing for this source.
        combine(
            store.playbackState.status.flow,
            store.playbackState.isSeeking.flow,
            store.playbackState.playbackSource.flow,
            liveWindowFlow,
            tickFlow,
        ) { playheadPosition, isInitialized, playbackState, liveWindowInformation, _ ->
            startPositionHolder.syncPlayhead(source, playbackState, playheadPosition, isInitialized, liveWindowInformation)
        }
            .takeWhile { it }
            .collect { }
    }
}
