/*
 * Fronts two LowLatencyApi implementations, the local playback facade and an optional cast player,
 * choosing between them by whether the remote control reports casting. Every getter reads through
 * activePlayer, so the values follow the current output. Setters always update the local player.
 * Catchup and fallback configs are also pushed to any cast player, whereas target latency reaches
 * the cast player only while casting.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.core.cast.RemoteControl
import com.bitmovin.player.core.player.PlayerPlaybackApi
import com.bitmovin.player.core.source2.CastPlayer
import com.bitmovin.player.core.source2.PlaybackFacade

internal class RoutingLowLatencyApi(
    private val localPlayer: PlaybackFacade,
    private val castPlayer: CastPlayer?,
    private val remoteControl: RemoteControl?,
) : LowLatencyApi {

    // Reads go to the cast player while casting, otherwise to the local player
    private val activePlayer: PlayerPlaybackApi
        get() = if (castPlayer != null && remoteControl?.isCasting == true) castPlayer else localPlayer

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = activePlayer.lowLatency.catchupConfig
        set(value) {
            // Written to both players whether or not casting is active, so the two hold the same
            // catchup config after switching output.
            castPlayer?.lowLatency?.catchupConfig = value
            localPlayer.lowLatency.catchupConfig = value
        }

    override val latency: Double
        get() = activePlayer.lowLatency.latency

    override val producerReferenceTimeInfo: ProducerReferenceTimeInfo?
        get() = activePlayer.lowLatency.producerReferenceTimeInfo

    override var targetLatency: Double
        get() = activePlayer.lowLatency.targetLatency
        set(value) {
            // Unlike the config setters, the cast player gets the target only during an active
            // cast session.
            if (castPlayer != null && remoteControl?.isCasting == true) {
                castPlayer.lowLatency.targetLatency = value
            }
            // The local player is updated in every case, so its target is already set when casting
            // ends.
            localPlayer.lowLatency.targetLatency = value
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = activePlayer.lowLatency.fallbackConfig
        set(value) {
            castPlayer?.lowLatency?.fallbackConfig = value
            localPlayer.lowLatency.fallbackConfig = value
        }
}
