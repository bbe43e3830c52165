package com.bitmovin.player.core.ads4

import com.bitmovin.player.core.adplayback.AdBuffet
import com.bitmovin.player.core.ads2.AdsProvider
import com.bitmovin.player.core.ads2.DefaultAdBreak
import com.bitmovin.player.core.scheduling.ScheduledAdItem

internal class AdBreakSession(
    val scheduledAdItem: ScheduledAdItem,
    val adBreak: AdsProvider,
) {
    val adSource: AdBuffet?
        get() = (adBreak as? DefaultAdBreak)?.adBuffet

    /**
     * @param currentPlayoutDuration Current playout duration
     */
    fun getRemainingDuration(currentPlayoutDuration: Double): Double? {
        return scheduledAdItem.adItemFlow.value.playoutLimit?.let { playoutLimit ->
            playoutLimit - currentPlayoutDuration
        }
    }
}
