package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.SeekedOverContext
import com.bitmovin.player.api.advertising.ShouldPlaySeekedOverAdItemsCallback

/**
 * Lets the advertising config's callback pick, of the ad items a seek went over, those that are
 * played. The callback sees the items as public ad items and returns some of them.
 */
internal class CallbackSeekedOverAdsPolicy(
    private val callback: ShouldPlaySeekedOverAdItemsCallback,
) : AdItemFilter {
    override fun selectAds(adItems: List<AdPlaybackState>, seekedOverContext: SeekedOverContext): List<AdPlaybackState> {
        val publicAdItems = adItems.map { it.adItemFlow.value.toAdItem() }
        val selected = callback.shouldPlaySeekedOverAdItems(publicAdItems, seekedOverContext)
        return adItems.filterIndexed { index, _ -> publicAdItems[index] in selected }
    }
}
