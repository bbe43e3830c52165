/*
 * Carries a built interstitial break as both the public InterstitialAdBreak and an AdsProvider,
 * whose break-level trackers are simply the tracking pixel list passed in.
 */
package com.bitmovin.player.core.interstitial

import com.bitmovin.player.api.advertising.interstitials.InterstitialAdBreak
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ads2.AdsProvider

internal data class InterstitialBitmovinAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val replaceContentDuration: Double?,
    override val plannedDuration: Double?,
    override val ads: List<InterstitialLinearAd>,
    private val trackingPixel: List<TrackingEvent2>
) : InterstitialAdBreak,
    AdsProvider {

    override fun getBreakTrackers(): List<TrackingEvent2> = trackingPixel
}
