package com.bitmovin.player.api.live

import kotlinx.serialization.Serializable

/**
 * How a low-latency stream catches up with, or falls back to, its target latency.
 */
@Serializable
data class LowLatencySynchronizationConfig(
    val seekThreshold: Double = TargetSynchronizationConfig.DEFAULT_SEEK_THRESHOLD,
    val playbackRate: Float,
)
