package com.bitmovin.player.api.advertising

/**
 * Called after a forward seek went over scheduled ad items; returns those of them that are played.
 */
fun interface ShouldPlaySeekedOverAdItemsCallback {
    fun shouldPlaySeekedOverAdItems(adItems: List<AdItem>, seekedOverContext: SeekedOverContext): List<AdItem>
}
