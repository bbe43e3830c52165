/*
 * Chooses which scheduled ads to play after a seek. If any state has an active ad break, only the
 * last of those marked playOnSeekedOver is kept, possibly none; otherwise every item passes
 * through.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.SeekedOverContext
import com.bitmovin.player.core.ads.AdPlaybackState as AdPlaybackState3

internal class AdItemSelector : AdItemFilter {
    override fun selectAds(
        adItems: List<AdPlaybackState3>,
        seekedOverContext: SeekedOverContext
    ): List<AdPlaybackState3> {
        val adsSeekedOver = adItems.filter { it.hasActiveAdBreak() }

        return if (adsSeekedOver.isNotEmpty()) {
            adsSeekedOver
                .filter { it.adItemFlow.value.playOnSeekedOver }
                .takeLast(1)
        } else {
            adItems
        }
    }
}
