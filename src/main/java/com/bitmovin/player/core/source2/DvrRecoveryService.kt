/*
 * Recovers playback after the player falls behind the live window. A playback error with the
 * behind-live-window code emits a DVR-window-exceeded event, then a main-thread coroutine
 * reapplies the active source's target latency and prepares the player again. Other error codes
 * are left unhandled. Disposing cancels the scope, so a recovery that has not yet run is dropped.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.media3.common.PlaybackException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.timeline.LiveOffsetTranslator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DvrRecoveryService(
    coroutineScope: CoroutineScopeProvider,
    private val exoPlayer: ExoPlayerAdapter,
    private val eventEmitter: EventEmitter2,
    private val sourceProvider: SourceProvider,
    private val store: PlayerStore,
    private val liveOffsetTranslator: LiveOffsetTranslator,
) : Disposable {
    private val scope: CoroutineScope = coroutineScope.createMainScope(
        "ExoPlayerErrorRecoveringService"
    )

    /**
     * Returns true only for the behind-live-window code, so the caller can treat that error as
     * handled; any other code returns false and has no side effects.
     */
    fun handlePlaybackError(exception: PlaybackException): Boolean {
        return when (exception.errorCode) {
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> handleDvrWindowExceeded()
            else -> false
        }
    }

    private fun handleDvrWindowExceeded(): Boolean {
        eventEmitter.emit(PlayerEvent.DvrWindowExceeded())
        scope.launch {
            val activeSource = sourceProvider.getActiveSource() ?: return@launch
            val sourceState: SourceState = store.getState(SourceState::class, activeSource.id)
            val targetLatency = sourceState.liveState.value.targetLatency

            // Apply the target latency of the active source before preparing the player again.
            liveOffsetTranslator.updateLatency(targetLatency)

            exoPlayer.prepare()
        }

        // The event is emitted at once but the recovery runs later in the coroutine, so true is
        // returned before the player is prepared again. If there is no active source by then, the
        // coroutine ends without preparing.
        return true
    }

    override fun dispose() {
        scope.cancel()
    }
}
