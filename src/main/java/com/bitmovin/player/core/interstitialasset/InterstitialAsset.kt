/*
 * One interstitial asset: its URI, its duration and its extra string attributes, read by
 * InterstitialAssetSerializer.
 */
package com.bitmovin.player.core.interstitialasset

import kotlinx.serialization.Serializable

@Serializable(with = InterstitialAssetSerializer::class)
internal data class InterstitialAsset(
    val uri: String,
    val duration: Double,
    val customAttributes: Map<String, String>,
)
