/*
 * Keeps the store's current playback time updated by polling either a local or a remote time
 * source. A coroutine combines the cast state with the active source id, the source ids and the
 * playback status. On every change, collectLatest cancels the running loop and starts a new one.
 * That loop dispatches a CurrentTimeAction every 25 ms from the source chosen by the cast flag.
 * syncFromStore dispatches once on demand, and dispose cancels the scope and the loop.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.action.CurrentTimeAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class PlaybackTimeSynchronizer(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlayerStore,
    private val localPlaybackTimeProvider: PlaybackTimeSource,
    private val remoteTimeProvider: PlaybackTimeSource?,
) : PlaybackTimeTranslator {
    private val scope = coroutineScope.createMainScope()

    init {
        scope.launch {
            // Cast states whose toBoolean is null are dropped, so no loop runs until one maps to a
            // boolean. The other three flows only restart the loop.
            combine(
                store.playerState.castState.flow.mapNotNull { it.toBoolean() },
                store.playbackState.activeSourceId.flow,
                store.playbackState.sourceIds.flow,
                store.playbackState.status.flow,
            ) { isCasting, _, _, _ -> isCasting }.collectLatest { isCasting ->
                // Dispatch the current time periodically until one of the combined states changes
                while (isActive) {
                    dispatchCurrentTime(isCasting)
                    // The delay is a suspension point, so cancellation by collectLatest or dispose
                    // takes effect here.
                    delay(25)
                }
            }
        }
    }

    override fun syncFromStore() {
        // If the cast state does not map to a boolean, no time is dispatched.
        store.playerState.castState.value.toBoolean()?.let { isCasting ->
            dispatchCurrentTime(isCasting)
        }
    }

    private fun dispatchCurrentTime(isCasting: Boolean) {
        val time = when (isCasting) {
            // Casting needs a remote provider; checkNotNull throws IllegalStateException if none
            // was given.
            true -> checkNotNull(remoteTimeProvider).currentTime
            false -> localPlaybackTimeProvider.currentTime
        }
        store.dispatch(CurrentTimeAction(time))
    }

    override fun dispose() {
        scope.cancel()
    }
}
