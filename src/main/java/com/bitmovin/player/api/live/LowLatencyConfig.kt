package com.bitmovin.player.api.live

import kotlinx.serialization.Serializable

/**
 * The latency in seconds that a low-latency stream keeps, and how it gets there.
 */
@Serializable
data class LowLatencyConfig(
    val targetLatency: Double,
    val catchupConfig: LowLatencySynchronizationConfig? = null,
    val fallbackConfig: LowLatencySynchronizationConfig? = null,
)
