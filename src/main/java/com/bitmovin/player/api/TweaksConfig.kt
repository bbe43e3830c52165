package com.bitmovin.player.api

import com.bitmovin.media3.datasource.cache.Cache
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecAdapter
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.recovery.RetryPlaybackConfig

/**
 * Settings for special cases of playback. Times are in seconds; null means the engine's default.
 */
data class TweaksConfig(
    val timeChangedInterval: Double = 0.2,
    val languagePropertyNormalization: Boolean = true,
    val localDynamicDashWindowUpdateInterval: Double? = null,
    val useFiletypeExtractorFallbackForHls: Boolean = false,
    val useDrmSessionForClearPeriods: Boolean = false,
    val useDrmSessionForClearSources: Boolean = false,
    val devicesThatRequireSurfaceWorkaround: List<DeviceDescription> = emptyList(),
    val discardAdsWhileCasting: Boolean = false,
    val allowChunklessPreparationForHls: Boolean = false,
    val allowChunklessPreparationForHlsStreamingAds: Boolean = true,
    val minForwardBufferLevelForQualityIncrease: Double? = null,
    val maxForwardBufferLevelForQualityDecrease: Double? = null,
    val enableMainContentDecodingDuringAds: Boolean? = null,
    val assumeEmsgMetadataForHlsChunklessPreparations: Boolean = false,
    val forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason> = emptySet(),
    val releasePlayerTimeout: Double? = null,
    val detachSurfaceTimeout: Double? = null,
    val disableAudioTracksWhileInBackground: Boolean = false,
    val disableVideoTracksWhileInBackground: Boolean = false,
    val loadErrorFallbackConfig: LoadErrorFallbackConfig? = null,
    val reuseAdsLoaderAcrossImaAds: Boolean = false,
    val bandwidthMeterType: BandwidthMeterType = BandwidthMeterType.Default(),
    val attemptVideoFreezeRecovery: Boolean = false,
    val parseSubtitlesDuringExtraction: Boolean = true,
    // Every request type but progressive media, in the order of HttpRequestType.
    val httpResponseTypesToPreprocess: List<HttpRequestType> = HttpRequestType.entries - HttpRequestType.MediaProgressive,
    val retryPlaybackConfig: RetryPlaybackConfig = RetryPlaybackConfig(),
    val enableDrmLicenseRenewRetry: Boolean = false,
    val constantBitrateSeekingEnabled: Boolean = false,
    val enableHlsInterstitials: Boolean = true,
    val enableLiveEdgeDriftCorrectionForHlsInterstitials: Boolean = false,
    val exoPlayerCache: Cache? = null,
) {
    /**
     * Transforms the engine's media codec adapter factory of the player, none when null.
     */
    var mediaCodecAdapterFactoryTransformer: ((MediaCodecAdapter.Factory) -> MediaCodecAdapter.Factory)? = null
}
