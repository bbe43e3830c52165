/*
 * Pairs a scheduled ad item with its ad break, exposing an optional fallback ad buffet and the
 * unused part of the item's playout limit.
 */
package com.bitmovin.player.core.ads4

import com.bitmovin.player.core.adplayback.AdBuffet
import com.bitmovin.player.core.ads2.AdsProvider
import com.bitmovin.player.core.ads2.DefaultBitmovinAdBreak
import com.bitmovin.player.core.ads.AdPlaybackState

internal class AdBreakSession(
    val scheduledAdItem: AdPlaybackState,
    val adBreak: AdsProvider,
) {
    val adSource: AdBuffet?
        get() = (adBreak as? DefaultBitmovinAdBreak)?.adBuffet

    /**
     * @param currentPlayoutDuration Current playout duration
     */
    fun getRemainingDuration(currentPlayoutDuration: Double): Double? {
        // A limit of 30 with 12 already played gives 18; no limit gives null.
        return scheduledAdItem.adItemFlow.value.playoutLimit?.let { playoutLimit ->
            playoutLimit - currentPlayoutDuration
        }
    }
}
