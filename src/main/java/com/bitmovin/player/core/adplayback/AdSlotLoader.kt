/*
 * Loads the ad slots of a break in response to the slot event channel. collectEvents reads events
 * in order and reports player and source errors through the failure handler. On each Inactive
 * event it loads the next slot. loadSlots takes slots from the registry until one load is
 * requested or none are left. A PreloadingHandover event ends collection so the state can pass to
 * another owner.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source

internal object AdSlotLoader {

    /**
     * Handles the slot events: reports errors and loads the following slots whenever a slot
     * becomes inactive, until the preloaded state is handed over or the channel is closed.
     */
    suspend fun processEvents(state: PlaylistAdBreakPlaybackState, slotController: AdSlotController?) {
        collectEvents(state, slotController)
    }

    suspend fun playSlots(state: PlaylistAdBreakPlaybackState, slotController: AdSlotController?) {
        loadSlots(state, slotController)
    }

    private suspend fun collectEvents(state: PlaylistAdBreakPlaybackState, slotController: AdSlotController?) {
        // Records whether the current slot has already reported an error, so its later Inactive
        // event doesn't add a second, generic one.
        var errorReported = false
        for (event in state.eventChannel) {
            when (event) {
                is SlotEvent.PlayerError -> {
                    reportError(state, event.error, null)
                    errorReported = true
                }
                is SlotEvent.SourceError -> {
                    reportError(state, event.error, event.source)
                    errorReported = true
                }
                is SlotEvent.Inactive -> {
                    if (!errorReported) {
                        val error = PlayerEvent.Error(
                            PlayerErrorCode.General,
                            "Ad playback became inactive unexpectedly.",
                        )
                        reportError(state, error, null)
                    }
                    loadSlots(state, slotController)
                    // Cleared after loading, so the next slot starts with no error recorded.
                    errorReported = false
                }
                is SlotEvent.PreloadingHandover -> {
                    // After an error, the failed slot's Inactive event is still to come; consuming
                    // it here keeps it out of the channel that is handed over.
                    if (errorReported) {
                        // Waits until the failed slot has become inactive, other events are dropped.
                        while (state.eventChannel.receive() != SlotEvent.Inactive) {
                        }
                    }
                    return
                }
                else -> {}
            }
        }
    }

    private suspend fun loadSlots(state: PlaylistAdBreakPlaybackState, slotController: AdSlotController?) {
        // Returns without loading when the registry has no next slot. Each slot is removed before
        // loading so it isn't picked again.
        var slot = state.slotRegistry.next() ?: return
        state.slotRegistry.remove(slot)
        slotController?.activateSlot(state, slot, notify = false)
        var loadState = state.windowLoader.loadSlot(slot, autoPlay = false)
        // Each slot that fails before playback goes to the failure handler, and then the next one
        // is tried. With slots A, B and C where A fails, B is loaded. If every slot fails, the
        // loop ends when next() returns null.
        while (loadState is SlotLoadState.FailedBeforePlayback) {
            state.failureHandler.recoverSlot(state, loadState.slot, loadState.error, state.session.adSource)
            slot = state.slotRegistry.next() ?: return
            state.slotRegistry.remove(slot)
            slotController?.activateSlot(state, slot, notify = false)
            loadState = state.windowLoader.loadSlot(slot, autoPlay = false)
        }
    }

    private suspend fun reportError(
        state: PlaylistAdBreakPlaybackState,
        event: ErrorEvent,
        source: Source?,
    ) {
        state.failureHandler.onError(state, event, source, state.session.adSource)
    }
}
