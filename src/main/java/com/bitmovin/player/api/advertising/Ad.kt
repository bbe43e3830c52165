package com.bitmovin.player.api.advertising

/**
 * An ad that the player plays or shows: linear ([LinearAd]) or an overlay ([OverlayAd]).
 */
interface Ad {
    val isLinear: Boolean
    val width: Int
    val height: Int
    val id: String?
    val mediaFileUrl: String?
    val clickThroughUrl: String?
    val data: AdData?

    /**
     * Called when the ad's click-through URL was opened.
     */
    fun clickThroughUrlOpened()

    /**
     * Called when the ad's view was collapsed.
     */
    fun collapsed()

    /**
     * Called when the ad's view was expanded.
     */
    fun expanded()
}
