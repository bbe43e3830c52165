package com.bitmovin.player.api.advertising

/**
 * Decides, just before an ad break would play, whether it plays.
 */
fun interface ShouldPlayAdBreakCallback {
    fun shouldPlayAdBreak(adBreak: AdBreak): Boolean
}
