/*
 * A list of interstitial assets plus its extra string attributes, read by
 * InterstitialAssetListSerializer.
 */
package com.bitmovin.player.core.interstitialasset

import kotlinx.serialization.Serializable

@Serializable(with = InterstitialAssetListSerializer::class)
internal data class InterstitialAssetList(
    val assets: List<InterstitialAsset>,
    val customAttributes: Map<String, String>,
)
