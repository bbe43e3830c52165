package com.bitmovin.player.core.ads

/**
 * Keeps the ad items that were played or seeked over and are not discarded after playback, and
 * schedules them again once a seek goes back before their time.
 */
internal interface AdsReschedulingHandler {
    fun reschedule(scheduledAdItem: AdPlaybackState)

    /**
     * A seek ended at the position; the items' times are resolved with the content's duration.
     */
    fun onSeek(contentDuration: Double?, position: Double)

    fun clear()
}

internal class AdsReschedulingHandlerImpl(private val adSchedule: AdSchedule) : AdsReschedulingHandler {
    private val keptAdItems = mutableListOf<AdPlaybackState>()

    override fun reschedule(scheduledAdItem: AdPlaybackState) {
        if (scheduledAdItem.adItemFlow.value.discardAfterPlayback) return
        keptAdItems += scheduledAdItem
    }

    override fun onSeek(contentDuration: Double?, position: Double) {
        val aheadAgain = keptAdItems.filter { !it.isReached(position, contentDuration) }
        keptAdItems -= aheadAgain.toSet()
        aheadAgain.forEach {
            it.status = AdItemState.NOT_LOADED
            adSchedule.addItem(it)
        }
    }

    override fun clear() {
        keptAdItems.clear()
    }
}
