package com.bitmovin.player.api.live

/**
 * The latency in seconds that a low-latency stream keeps, and how it gets there.
 */
data class LowLatencyConfig(
    val targetLatency: Double,
    val catchupConfig: LowLatencySynchronizationConfig? = null,
    val fallbackConfig: LowLatencySynchronizationConfig? = null,
)
