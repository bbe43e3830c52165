package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.ForceReuseVideoCodecReason
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo

/**
 * The settings that the engine is built with, taken from the player config. The two timeouts are
 * in seconds; null keeps the engine's own.
 */
internal data class ExoPlayerConfig(
    val handleAudioFocus: Boolean,
    val handleAudioBecomingNoisy: Boolean,
    val detachSurfaceTimeoutMs: Double?,
    val releaseTimeoutMs: Double?,
    val forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason>,
    val deviceDescriptions: List<DeviceDescription>,
    val isStuckRendererDetectionEnabled: Boolean,
    val usesCodecCoordinator: Boolean,
    val isMainContentDecodingDisabled: Boolean,
    /**
     * Orders the decoders that the renderers may use (see DecoderConfig); by default as the
     * engine lists them.
     */
    val codecInfosPriorityOverride: (MediaType, List<MediaCodecInfo>) -> List<MediaCodecInfo> = { _, codecInfos -> codecInfos },
    /**
     * Whether the media sources parse subtitles while extracting them, so that the text renderers
     * get parsed cues instead of decoding subtitles themselves.
     */
    val parseSubtitlesDuringExtraction: Boolean = true,
) {
    private var modernTextDecodingEnabled = false

    /**
     * Applies the renderer settings to the renderers made from now on: text is decoded the modern
     * way, from cues parsed during extraction, when the media sources parse subtitles then.
     */
    fun applyRendererSettings() {
        modernTextDecodingEnabled = parseSubtitlesDuringExtraction
    }

    /**
     * Whether the text renderers take parsed cues (true) or decode subtitles themselves (legacy
     * decoding); legacy until the renderer settings are applied.
     */
    fun isModernTextDecodingEnabled(): Boolean = modernTextDecodingEnabled
}
