/*
 * Converts between the public LowLatencySynchronizationConfig and TargetSynchronizationConfig by
 * copying only seekThreshold and playbackRate, keeping both values unchanged.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig

fun TargetSynchronizationConfig.toLowLatencyConfig() =
    LowLatencySynchronizationConfig(
        seekThreshold = seekThreshold,
        playbackRate = playbackRate,
    )

fun LowLatencySynchronizationConfig.toTargetConfig() =
    TargetSynchronizationConfig(seekThreshold = seekThreshold, playbackRate = playbackRate)
