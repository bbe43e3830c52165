/*
 * Sealed set of node kinds that carry string custom attributes; because it is sealed, a `when`
 * over Interstitial, Asset and AssetList needs no else branch.
 */
package com.bitmovin.player.api.advertising.interstitials

sealed interface InterstitialMappingData {
    val customAttributes: Map<String, String>

    data class Interstitial(val id: String, override val customAttributes: Map<String, String>) : InterstitialMappingData

    data class Asset(
        val url: String,
        val duration: Double?,
        override val customAttributes: Map<String, String>,
    ) : InterstitialMappingData


    data class AssetList(override val customAttributes: Map<String, String>) : InterstitialMappingData
}
