/*
 * Moves an ad slot through its states within a playlist ad break. startPendingSlot turns a Pending
 * slot into Started and sends a progress event. activateSlot can record the slot as the session's
 * scheduled ad, and on first activation it attaches the ad to the scheduler with the player.
 * finishSlot detaches the ad and marks the slot Finished.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.adevent.ProgressTracker
import com.bitmovin.player.core.ads2.AdEventSink
import com.bitmovin.player.core.ads2.AdScheduler

internal class AdSlotController(
    private val adPlayer: AdPlayer,
    private val adEventSender: AdEventSink,
    private val adEventConsumer: ProgressTracker,
    private val adViewabilityTrackerLifecycle: AdScheduler,
) {

    fun finishSlot(state: PlaylistAdBreakPlaybackState, slot: AdSlot, userInitiated: Boolean) {
        // A second finish returns here, so playout isn't counted twice and the ad isn't detached
        // again.
        if (slot.state === TaskState.Finished) {
            return
        }
        if (userInitiated) {
            // Only user-initiated finishes add the slot's playout time to the break's accumulated
            // total.
            state.accumulatedPlayout += slot.playoutTime
        }

        adViewabilityTrackerLifecycle.detach(slot.ad)
        slot.state = TaskState.Finished

        if (slot.played) {
            adEventConsumer.addListener(slot.ad)
        }

        // Clears the scheduled ad only while this slot is still the active one with the same ad,
        // so finishing an older slot leaves a newer slot's entry in place.
        if (state.activeAdIndex == slot.index && state.session.scheduledAdItem.ad == slot.ad) {
            state.session.scheduledAdItem.ad = null
        }
    }

    fun activateSlot(state: PlaylistAdBreakPlaybackState, slot: AdSlot, notify: Boolean = true) {
        if (notify) {
            state.activeAdIndex = slot.index
            state.session.scheduledAdItem.ad = slot.ad
        }

        // played guards the one-time listener removal and attach, so a repeated activation only
        // updates the index and ad when notify is set.
        if (!slot.played) {
            adEventConsumer.removeListener(slot.ad)
            adViewabilityTrackerLifecycle.attach(slot.ad, adPlayer)
            slot.played = true
        }
    }

    fun startPendingSlot(state: PlaylistAdBreakPlaybackState, slot: AdSlot) {
        if (slot.state !== TaskState.Pending) {
            return
        }
        slot.state = TaskState.Started
        adEventSender.onAdProgress(slot.ad, state.session.adBreak.scheduleTime, adPlayer.duration, slot.ad.skippableAfter)
    }
}
