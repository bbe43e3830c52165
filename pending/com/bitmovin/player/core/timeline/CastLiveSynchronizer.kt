package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.source2.ConfigService
import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.event.PrivateCastEvent

/**
 * Tracks the player state reported by the cast receiver.
 */
class CastLiveSynchronizer(
    private val castMessagingService: CastPlayback,
    private val eventEmitter: EventEmitter,
    private val configService: ConfigService,
) : LiveSynchronizer {
    private var currentPlayerState: PlayerState? = null

    /**
     * Must be assigned before duration is read, or the lateinit access throws.
     */
    override lateinit var playbackService: PlaybackService

    override val duration: Double
        get() {
            // Live playback reports infinity whatever duration the receiver sent.
            if (playbackService.isLive) return Double.POSITIVE_INFINITY

            return currentPlayerState?.duration ?: -1.0
        }

    override val maxTimeShift: Double
        get() = currentPlayerState?.maxTimeShift
            .takeIf { configService.config.playbackConfig.isTimeShiftEnabled }
            // 0.0 is the disabled time shift
            ?.takeIf { it <= configService.maxTimeShiftLimit } ?: 0.0

    override val timeShift: Double
        get() = currentPlayerState?.timeShift ?: 0.0

    override val latency: Double? = null
    override var targetLatency: Double? = null
    override var catchupConfig: TargetSynchronizationConfig? = null
    override var fallbackConfig: TargetSynchronizationConfig? = null

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    override fun dispose() {
        // After this, duration reads -1.0 unless playback is live.
        currentPlayerState = null
        castMessagingService.unsubscribe(::onPlayerState)
    }

    private fun onPlayerState(playerStateMessage: PrivateCastEvent.PlayerState) {
        val hasPlayerStateChanged = playerStateMessage.playerState.hasChanged(currentPlayerState)

        // Read before currentPlayerState is overwritten. A live previous state counts as
        // +infinity, and a missing state or duration counts as -1.0.
        val lastKnownDuration = currentPlayerState?.let {
            if (it.isLive) Double.POSITIVE_INFINITY else it.duration ?: -1.0
        } ?: -1.0
        val updatedDuration = playerStateMessage.playerState.duration ?: -1.0
        currentPlayerState = playerStateMessage.playerState

        if (hasPlayerStateChanged) {
            eventEmitter.emit(PlayerEvent.CastTimeUpdated())
        }

        // Unlike DurationTracker, this also emits from -1.0. A first message with duration 60.0
        // emits from -1.0 to 60.0.
        if (lastKnownDuration != updatedDuration && !playerStateMessage.playerState.isLive) {
            eventEmitter.emit(SourceEvent.DurationChanged(from = lastKnownDuration, to = updatedDuration))
        }
    }
}
