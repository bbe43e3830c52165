/*
 * Helpers over an ad item's playback state. One marks a played item as destroyed or ready for
 * rescheduling, one checks for a pre-roll position, and one suspends until loading ends to hand
 * back the ad break.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.isErrorOrDestroyed
import com.bitmovin.player.core.ads.AdPlaybackState as BreakAdPlayback
import com.bitmovin.player.core.ads.awaitLoadState
import com.bitmovin.player.core.ads3.TrackedAdBreak

internal object AdSchedulingUtils {
    fun reschedule(adPlayback: BreakAdPlayback) {
        adPlayback.updateRescheduleState()
    }

    fun isPreRoll(adPlayback: BreakAdPlayback): Boolean {
        return adPlayback.hasPreRollPosition()
    }

    private fun BreakAdPlayback.updateRescheduleState() {
        val adItem = adItemFlow.value
        // Items flagged discardAfterPlayback become DESTROYED, and all others become
        // READY_FOR_RESCHEDULING.
        status = (if (adItem.discardAfterPlayback) AdItemState.DESTROYED else AdItemState.READY_FOR_RESCHEDULING)
    }

    private fun BreakAdPlayback.hasPreRollPosition(): Boolean {
        val position = adItemFlow.value.position
        // The match ignores case, so "PRE" and "Pre" both count as pre-roll.
        return position.equals("pre", ignoreCase = true)
    }

    suspend fun awaitRescheduling(adPlayback: BreakAdPlayback): TrackedAdBreak? {
        return adPlayback.awaitState()
    }

    // Yields the ad break unless loading ended in an error or destroyed state.
    private suspend fun BreakAdPlayback.awaitState(): TrackedAdBreak? {
        val loadState = awaitLoadState()
        // Read after the await, so the returned break is the value at the time loading ended.
        val adBreak = adBreakFlow.value
        return takeUnless { loadState.isErrorOrDestroyed }?.run { adBreak }
    }
}
