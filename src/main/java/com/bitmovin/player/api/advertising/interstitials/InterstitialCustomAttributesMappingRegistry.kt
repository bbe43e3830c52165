package com.bitmovin.player.api.advertising.interstitials

import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingRegistry

/**
 * What the custom attributes of an interstitial are mapped into: its tracking events and its
 * click-through URL.
 */
interface InterstitialCustomAttributesMappingRegistry {
    val tracking: InterstitialTrackingRegistry
    var clickThroughUrl: String?
}
