/*
 * Decides whether to jump a live stream to the live edge when the current live offset strays from
 * the target. A larger offset than the target uses the catch-up config, and any other offset uses
 * the fallback config. When the chosen config is null, the method returns without acting. If the
 * chosen check passes, it calls timeShift(0.0).
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.core.buffer.BufferGuard
import com.bitmovin.player.core.source2.PlaybackService

internal class TargetSyncController(private val bufferGuard: BufferGuard) : TargetSynchronizer {
    override fun synchronizeToTarget(
        currentLiveOffsetS: Double,
        targetLiveOffsetS: Double,
        maxPositionS: Double,
        catchupConfig: TargetSynchronizationConfig?,
        fallbackConfig: TargetSynchronizationConfig?,
        playbackService: PlaybackService,
    ) {
        val shouldSeek =
            if (currentLiveOffsetS > targetLiveOffsetS) {
                val config = catchupConfig ?: return
                shouldSeekToTarget(
                    config,
                    currentLiveOffsetS,
                    targetLiveOffsetS,
                    maxPositionS,
                )
            } else {
                val config = fallbackConfig ?: return
                shouldSeekForward(config, currentLiveOffsetS, targetLiveOffsetS)
            }

        if (shouldSeek) {
            playbackService.timeShift(0.0)
        }
    }

    /**
     * For example, with target 10, threshold 5 and current 16, the threshold is passed. The method
     * then seeks at once if the target exceeds maxPosition, and otherwise only if 6 s are
     * buffered.
     */
    private fun shouldSeekToTarget(
        config: TargetSynchronizationConfig,
        currentLiveOffsetS: Double,
        targetLiveOffset: Double,
        maxPosition: Double,
    ): Boolean {
        if (currentLiveOffsetS < targetLiveOffset + config.seekThreshold) {
            return false
        }

        if (targetLiveOffset > maxPosition) {
            return true
        }

        return bufferGuard.isBufferedFor(currentLiveOffsetS - targetLiveOffset)
    }

    /**
     * For example, current 3, threshold 2 and target 10 give 5 < 10, so the method returns true.
     */
    private fun shouldSeekForward(
        config: TargetSynchronizationConfig,
        currentLiveOffsetS: Double,
        targetLiveOffset: Double,
    ): Boolean {
        return currentLiveOffsetS + config.seekThreshold < targetLiveOffset
    }
}
