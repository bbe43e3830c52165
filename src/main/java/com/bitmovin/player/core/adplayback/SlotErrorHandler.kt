/*
 * Handles a playback error by finding the affected slot and acting on its state. A started slot
 * reports the error and is finished. A pending slot is finished as not user initiated and, when
 * the ad buffet yields a replacement, is swapped for a fresh slot at the same index with a warning
 * instead of an error. Finished slots are ignored.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.adplayback.TaskState.Finished
import com.bitmovin.player.core.adplayback.TaskState.Pending
import com.bitmovin.player.core.adplayback.TaskState.Started
import com.bitmovin.player.core.ads2.AdBuffet2
import com.bitmovin.player.core.ads2.AdEventSink

internal class SlotErrorHandler(
    private val slotRegistry: AdSlotRegistry,
    private val slotLifecycleReporter: AdSlotController,
    private val adEventSender: AdEventSink,
) {
    suspend fun onError(
        playbackState: PlaylistAdBreakPlaybackState,
        event: ErrorEvent,
        source: Source?,
        adBuffet: AdBuffet2?,
    ) {
        val slot = findSlot(source)
        when (slot.state) {
            Started -> {
                adEventSender.onError(event)
                slotLifecycleReporter.finishSlot(playbackState, slot, userInitiated = true)
            }

            // A pending slot is treated as a failed load, so recovery may substitute another ad
            // instead of surfacing the error.
            Pending -> recoverSlot(playbackState, slot, event, adBuffet)

            Finished -> {}
        }
    }

    suspend fun recoverSlot(
        playbackState: PlaylistAdBreakPlaybackState,
        slot: AdSlot,
        event: ErrorEvent,
        adBuffet: AdBuffet2?,
    ) {
        // Guards direct callers, because finishing an already finished slot twice is skipped here.
        if (slot.state == Finished) return

        val isCurrentSlot = slotRegistry.currentIndex == slot.index
        // The current slot is activated before it is finished, so the reporter sees it as active
        // first.
        if (isCurrentSlot) {
            slotLifecycleReporter.activateSlot(playbackState, slot)
        }
        slotLifecycleReporter.finishSlot(playbackState, slot, userInitiated = false)

        val replacementAd = adBuffet?.next()
        // With no buffet, or an empty one, the original error is reported and the slot stays
        // finished.
        if (replacementAd == null) {
            adEventSender.onError(event)
            return
        }

        adEventSender.onWarning(
            "Unable to play back ad: Falling back to ad from ad buffet",
            PlayerWarningCode.AdvertisingGeneral,
        )
        slotRegistry.replaceAd(slot.index, replacementAd)
    }

    /**
     * The slot that owns the source wins; otherwise, when the current slot has not started, the
     * first unfinished slot is used, falling back to the current slot.
     */
    private fun findSlot(source: Source?): AdSlot {
        source?.let {
            slotRegistry.findSlotBySource(it)?.let { slot ->
                return slot
            }
        }

        if (slotRegistry.currentSlot.state != Started) {
            slotRegistry.firstUnfinishedSlot?.let { slot ->
                return slot
            }
        }

        return slotRegistry.currentSlot
    }
}
