package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.api.PlayerConfig

/**
 * Takes the engine's settings from a player config: those of the content's player, or of the ad
 * player, which coordinates its decoders with the content's.
 */
internal object ExoPlayerConfigFactory {
    fun create(playerConfig: PlayerConfig, isAdPlayer: Boolean): ExoPlayerConfig = with(playerConfig) {
        ExoPlayerConfig(
            handleAudioFocus = playbackConfig.handleAudioFocus,
            handleAudioBecomingNoisy = playbackConfig.handleAudioBecomingNoisy,
            detachSurfaceTimeoutMs = tweaksConfig.detachSurfaceTimeout,
            releaseTimeoutMs = tweaksConfig.releasePlayerTimeout,
            forceReuseVideoCodecReasons = tweaksConfig.forceReuseVideoCodecReasons,
            deviceDescriptions = tweaksConfig.devicesThatRequireSurfaceWorkaround,
            isStuckRendererDetectionEnabled = tweaksConfig.attemptVideoFreezeRecovery,
            usesCodecCoordinator = isAdPlayer,
            // Only an explicit false disables main content decoding during ads.
            isMainContentDecodingDisabled = tweaksConfig.enableMainContentDecodingDuringAds == false,
            parseSubtitlesDuringExtraction = tweaksConfig.parseSubtitlesDuringExtraction,
        )
    }
}
