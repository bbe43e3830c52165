package com.bitmovin.player.api.advertising.interstitials

/**
 * Maps the custom attributes of an interstitial, asset list or asset into the registry.
 */
fun interface CustomAttributesMappingHandler {
    fun handleInterstitialMapping(
        mappingData: InterstitialMappingData,
        mappingRegistry: InterstitialCustomAttributesMappingRegistry,
    )
}
