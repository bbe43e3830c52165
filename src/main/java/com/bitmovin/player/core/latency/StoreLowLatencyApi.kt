/*
 * Adapts LowLatencyApi onto a LiveSynchronizer and the player store. Sync configs are converted
 * both ways between the public LowLatencySynchronizationConfig and TargetSynchronizationConfig.
 * Latency values the synchronizer lacks are reported as -1.0. Producer reference time comes from
 * the store's state for the active source.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.timeline.LiveSynchronizer

internal class StoreLowLatencyApi(
    private val timeService: LiveSynchronizer,
    private val store: PlayerStore2,
) : LowLatencyApi {

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = timeService.catchupConfig?.toLowLatencyConfig()
        set(value) {
            timeService.catchupConfig = value?.toTargetConfig()
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = timeService.fallbackConfig?.toLowLatencyConfig()
        set(value) {
            timeService.fallbackConfig = value?.toTargetConfig()
        }

    override val latency: Double
        get() = timeService.latency ?: -1.0

    override val producerReferenceTimeInfo: ProducerReferenceTimeInfo?
        get() = currentPlaybackItem()?.producerReferenceTimeInfo?.value

    override var targetLatency: Double
        get() = timeService.targetLatency ?: -1.0
        set(value) {
            timeService.targetLatency = value
        }

    private fun currentPlaybackItem(): SourceState? {
        // Reads the active source id at call time, so the result follows source switches.
        val id = store.playbackState.activeSourceId.value
        return store[SourceState::class, id]
    }
}
