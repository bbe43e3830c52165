package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.SeekedOverContext
import com.bitmovin.player.api.event.data.SeekPosition

/**
 * Takes out of the schedule the ad items that a seek went over, but for the one that is played.
 */
internal interface SeekedOverAdsDiscarder {
    /**
     * The items' times are resolved with the content's duration.
     */
    fun discard(contentDuration: Double?, from: SeekPosition, to: SeekPosition)
}

/**
 * Of the items a forward seek within a source went over, only the last that the policy selects
 * stays scheduled, to be played at the seek's target; none when it selects none. The others are
 * removed: destroyed, or kept for rescheduling when they are not discarded after playback.
 */
internal class AdsSchedulerImpl(
    private val adSchedule: AdSchedule,
    private val adsReschedulingHandler: AdsReschedulingHandler,
    private val selectSeekedOverAdsToPlay: AdItemFilter,
) : SeekedOverAdsDiscarder {
    override fun discard(contentDuration: Double?, from: SeekPosition, to: SeekPosition) {
        if (from.source != to.source || to.time <= from.time) return

        val seekedOver = adSchedule.schedule.value.filter {
            it.isReached(to.time, contentDuration) && !it.isReached(from.time, contentDuration)
        }
        if (seekedOver.isEmpty()) return

        val played = selectSeekedOverAdsToPlay.selectAds(seekedOver, SeekedOverContext(from, to)).lastOrNull()
        seekedOver.filter { it !== played }.forEach { item ->
            adSchedule.removeItem(item)
            if (item.adItemFlow.value.discardAfterPlayback) {
                item.status = AdItemState.DESTROYED
            } else {
                adsReschedulingHandler.reschedule(item)
            }
        }
    }
}
