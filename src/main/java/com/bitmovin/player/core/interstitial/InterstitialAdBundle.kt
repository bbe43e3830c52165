package com.bitmovin.player.core.interstitial

import com.bitmovin.player.core.adevent.TrackingEvent2

/**
 * An [InterstitialAdBundle] represents a resolved ad in an interstitial ad list.
 *
 * @property url The URL of the ad asset to be played.
 * @property duration The duration of the ad.
 * @property clickThroughUrl Optional URL to open when the user clicks the ad.
 * @property trackingPixels Tracking pixels for the ad.
 */

internal data class InterstitialAdBundle(
    val url: String,
    val duration: Double,
    val clickThroughUrl: String?,
    val trackingPixels: List<TrackingEvent2>,
)
