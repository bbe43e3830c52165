package com.bitmovin.player.core.hlsinterstitial

import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist

/**
 * Converts an HLS interstitial's asset source (assetUri or assetListUri)
 * to an [AssetSource].
 *
 * @throws IllegalStateException if neither assetUri nor assetListUri is set
 */
internal fun HlsMediaPlaylist.Interstitial.toAssetSource(): AssetSource {
    return when {
        // assetUri takes precedence when both URIs are set.
        assetUri != null -> AssetSource.Asset(assetUri.toString())
        assetListUri != null -> AssetSource.AssetList(assetListUri.toString())
        else -> error("Either assetUri or assetListUri must be set")
    }
}
