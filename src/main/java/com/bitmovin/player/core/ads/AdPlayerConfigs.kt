/*
 * Derives the ad player's config from the main player config. It carries over only the decoder,
 * audio-focus, noisy-audio and HLS chunkless-preparation settings, and turns on gapless decoding
 * when the advertising config asks for it.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig

fun withAdsOverrides(config: PlayerConfig): PlayerConfig {
    return config.applyGaplessPlayback()
}

// Builds a fresh config for the ad player, taking over only the ad-related settings of this config.
private fun PlayerConfig.applyGaplessPlayback(): PlayerConfig {
    val decoderConfig = if (advertisingConfig.enableGaplessAdPlayback) {
        // The copy keeps the other decoder settings and forces only the gapless flag on.
        playbackConfig.decoderConfig.copy(enableGaplessPlayback = true)
    } else {
        playbackConfig.decoderConfig
    }
    val updatedPlaybackConfig = PlaybackConfig(
        decoderConfig = decoderConfig,
        handleAudioFocus = playbackConfig.handleAudioFocus,
        handleAudioBecomingNoisy = playbackConfig.handleAudioBecomingNoisy,
    )

    val updatedTweaksConfig = TweaksConfig(
        allowChunklessPreparationForHlsStreamingAds = tweaksConfig.allowChunklessPreparationForHlsStreamingAds,
    ).apply {
        // Set explicitly to null so the ad player runs without any media codec adapter factory
        // transformer.
        mediaCodecAdapterFactoryTransformer = null
    }

    // Every other PlayerConfig part, advertisingConfig included, is left at the constructor's
    // defaults.
    return PlayerConfig(playbackConfig = updatedPlaybackConfig, tweaksConfig = updatedTweaksConfig)
}
