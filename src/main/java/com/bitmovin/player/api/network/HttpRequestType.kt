/*
 * Names the kind of each request passed to the preprocess callbacks: manifests, media, DRM
 * licences, HLS keys, interstitial asset lists or unknown.
 */
package com.bitmovin.player.api.network

import kotlinx.serialization.Serializable

/**
 * What an HTTP request of the player loads.
 */
@Serializable
enum class HttpRequestType {
    ManifestDash,
    ManifestHlsMaster,
    ManifestHlsVariant,
    ManifestSmooth,
    MediaProgressive,
    MediaAudio,
    MediaVideo,
    MediaSubtitles,
    MediaThumbnails,
    DrmLicenseWidevine,
    DrmLicenseNagraConnect,
    DrmLicensePlayReady,
    KeyHlsAes,
    HlsInterstitialsAssetList,
    Unknown,
}
