package com.bitmovin.player.core.interstitial2

import com.bitmovin.player.api.advertising.interstitials.InterstitialCustomAttributesMappingRegistry

/**
 * Registry for the mappings of interstitial custom attributes.
 */
internal data class DefaultInterstitialAttributeMappingRegistry(
    override val tracking: TrackingEventRegistry = TrackingEventRegistry(),
    override var clickThroughUrl: String? = null,
) : InterstitialCustomAttributesMappingRegistry {
    /**
     * Produces a copy keeping the click-through url, with a new empty tracking registry.
     */
    fun copyWithEmptyTracking() = DefaultInterstitialAttributeMappingRegistry(TrackingEventRegistry().copy(), clickThroughUrl)
}
