package com.bitmovin.player.api.advertising.interstitials.tracking

import com.bitmovin.player.api.advertising.interstitials.CustomAttributesMappingHandler
import com.bitmovin.player.api.advertising.interstitials.InterstitialCustomAttributesMappingRegistry
import com.bitmovin.player.api.advertising.interstitials.InterstitialMappingData

internal class AdCreativeSignaling() : CustomAttributesMappingHandler {
    override fun handleInterstitialMapping(
        mappingData: InterstitialMappingData,
        mappingRegistry: InterstitialCustomAttributesMappingRegistry,
    ) {
        // Without this attribute the handler returns at once and adds nothing to the registry.
        val hlsAppleSignaling = mappingData.customAttributes["X-AD-CREATIVE-SIGNALING"] ?: return

        // Only a successful decode reaches map, so a failed decode leaves the registry untouched.
        decode(mappingData, hlsAppleSignaling).onSuccess { signaling ->
            map(signaling, mappingRegistry)
        }.onFailure {
            it.message
        }
    }
}
