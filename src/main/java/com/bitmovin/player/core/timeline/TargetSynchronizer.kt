package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.core.source2.PlaybackService

/**
 * Brings a live stream that has drifted from its target latency back to it. Offsets in seconds.
 */
internal interface TargetSynchronizer {
    fun synchronizeToTarget(
        currentLiveOffsetS: Double,
        targetLiveOffsetS: Double,
        maxPositionS: Double,
        catchupConfig: TargetSynchronizationConfig?,
        fallbackConfig: TargetSynchronizationConfig?,
        playbackService: PlaybackService,
    )
}
