package com.bitmovin.player.core.hlsinterstitial

/**
 * Represents the source for HLS interstitial ad content.
 * Either a direct asset URL or an asset list URL.
 */
internal sealed class AssetSource(val url: String) {
    /** Direct asset URL (from the interstitial's asset URI). */
    data class Asset(val assetUrl: String) : AssetSource(assetUrl)

    /** Asset list URL (from the interstitial's asset list URI). */
    data class AssetList(val assetListUrl: String) : AssetSource(assetListUrl)
}
