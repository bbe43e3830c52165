/*
 * Works out the effective live latency settings for a source by merging a per-source
 * SourceLiveConfig over the player-wide LiveConfig. The secondary constructor takes each field
 * from the source config first. It falls back to the player config and converts low-latency sync
 * settings with toTargetConfig.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig

internal data class InternalLiveConfig(
    val targetLatency: Double? = null,
    val catchupConfig: TargetSynchronizationConfig? = null,
    val fallbackConfig: TargetSynchronizationConfig? = null,
    val minTimeShiftBufferDepth: Double = -40.0,
) {
    constructor(liveConfig: LiveConfig, config: SourceLiveConfig?) : this(
        targetLatency = if (config != null) {
            config.targetLatency
        } else {
            liveConfig.lowLatencyConfig?.targetLatency ?: liveConfig.liveEdgeOffset.takeIf { it >= 0 }
        },
        catchupConfig = config?.catchupConfig
            ?: liveConfig.lowLatencyConfig?.catchupConfig?.toTargetConfig(),
        fallbackConfig = config?.fallbackConfig
            ?: liveConfig.lowLatencyConfig?.fallbackConfig?.toTargetConfig(),
        minTimeShiftBufferDepth = config?.minTimeShiftBufferDepth ?: liveConfig.minTimeShiftBufferDepth,
    )
}
