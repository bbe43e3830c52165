/*
 * Preloads the first slot of an upcoming ad break and hands the prepared playback state over when
 * that break is played. preloadSession builds the state, activates and loads the first slot, and
 * launches AdSlotLoader.processEvents on its own coroutine scope. takePreloadedState sends
 * PreloadingHandover, waits for that job and gives up ownership. A mismatch, release or dispose
 * goes through resetPreload, which finishes the current slot, stops the break and unloads the
 * player.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.ads4.AdBreakSession
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class PlaylistPreloadController(
    private val adPlayer: AdPlayer,
    scope: CoroutineScopeProvider,
) {

    private val lifecycle: CoroutineScope = createMainScope(scope, "PlaylistPreloadController")

    private var preloadJob: Job? = null
    private var state: PlaylistAdBreakPlaybackState? = null
    private var topLevelSlotController: AdSlotController? = null

    private fun resetPreload() {
        preloadJob?.cancel()
        preloadJob = null
        // Without a preloaded state only the job is cancelled; the player is unloaded only when a
        // state existed.
        val currentState = state ?: return
        topLevelSlotController?.finishSlot(currentState, currentState.slotRegistry.currentSlot, false)
        currentState.stopAdBreak()
        state = null
        topLevelSlotController = null
        adPlayer.unload()
    }

    fun preloadSession(
        session: AdBreakSession,
        createPlaybackState: (session: AdBreakSession) -> PlaylistAdBreakPlaybackState,
        slotController: AdSlotController?,
    ) {
        // Skips breaks without ads and a repeated call for the same scheduled item, compared by
        // identity, so an existing preload isn't restarted.
        if (session.adBreak.ads.isNotEmpty() && state?.session?.scheduledAdItem !== session.scheduledAdItem) {
            resetPreload()

            val adState = createPlaybackState(session)
            topLevelSlotController = slotController
            adState.listenerRegistry.clearSources()
            val firstSlot = adState.slotRegistry.next()
            // A break whose registry yields no slot is still kept as the preloaded state, but
            // without a collecting job.
            if (firstSlot == null) {
                state = adState
                return
            }

            adState.slotRegistry.remove(firstSlot)
            slotController?.activateSlot(adState, firstSlot, notify = false)
            when (val loadState = adState.windowLoader.loadSlot(firstSlot, autoPlay = false)) {
                is SlotLoadState.LoadRequested -> {
                    state = adState
                    preloadJob = lifecycle.launch {
                        AdSlotLoader.processEvents(adState, slotController)
                    }
                }
                is SlotLoadState.FailedBeforePlayback -> {
                    // A failed first load keeps no state, so hasState() stays false.
                    adState.stopAdBreak()
                }
            }
        }
    }

    fun hasState() = state != null

    suspend fun takePreloadedState(session: AdBreakSession): PlaylistAdBreakPlaybackState? {
        val preloadedState = state ?: return null

        // A preload for a different item is discarded and null is returned.
        if (preloadedState.session.scheduledAdItem !== session.scheduledAdItem) {
            resetPreload()
            return null
        }

        preloadedState.eventChannel.send(SlotEvent.PreloadingHandover)
        // Joining waits until event collection returns, so the loader no longer reads the channel
        // once the state is returned.
        preloadJob?.join()
        state = null
        topLevelSlotController = null
        preloadJob = null

        return preloadedState
    }

    fun release() {
        resetPreload()
    }

    fun dispose() {
        resetPreload()
        lifecycle.cancel()
    }
}
