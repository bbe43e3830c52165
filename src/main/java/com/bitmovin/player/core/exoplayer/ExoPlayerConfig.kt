package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.ForceReuseVideoCodecReason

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
)
