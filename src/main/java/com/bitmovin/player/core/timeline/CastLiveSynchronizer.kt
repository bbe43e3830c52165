/*
 * Keeps the latest player state that the cast receiver reports and answers duration and time-shift
 * queries from it. The init block subscribes onPlayerState to the receiver's messages, and each
 * message replaces the stored state. setPlaybackService must run before getDuration, which reads
 * it. The latency values and synchronization configs are only stored and handed back.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.source2.ConfigService
import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.core.time.TimeService
import com.bitmovin.player.event.PrivateCastEvent

/**
 * Tracks the player state reported by the cast receiver.
 */
internal class CastLiveSynchronizer(
    private val castMessagingService: CastPlayback,
    private val eventEmitter: EventEmitter,
    private val configService: ConfigService,
) : TimeService {
    /**
     * Null before the first message and after dispose; every getter then falls back to its
     * default.
     */
    private var currentPlayerState: PlayerState? = null

    private lateinit var playbackService: PlaybackService

    override fun setPlaybackService(playbackService: PlaybackService) {
        this.playbackService = playbackService
    }

    /**
     * A live source always reports infinity; otherwise the receiver's duration is used, or -1.0
     * while it is unknown.
     */
    override fun getDuration(): Double {
            if (playbackService.isLive()) return Double.POSITIVE_INFINITY

            return currentPlayerState?.duration ?: -1.0
        }

    /**
     * Gives 0.0 unless time shift is enabled and the reported value is within the limit. For
     * example, with a limit of 60, a reported 90 gives 0.0.
     */
    override fun getMaxTimeShift(): Double = currentPlayerState?.maxTimeShift
            .takeIf { configService.playerConfig.playbackConfig.isTimeShiftEnabled }
            // 0.0 is the disabled time shift
            ?.takeIf { it <= configService.maxTimeShiftLimit } ?: 0.0

    override fun getTimeShift(): Double = currentPlayerState?.timeShift ?: 0.0

    override fun getLatency(): Double? = null
    private var targetLatency: Double? = null
    private var catchupConfig: TargetSynchronizationConfig? = null
    private var fallbackConfig: TargetSynchronizationConfig? = null

    override fun getTargetLatency(): Double? = targetLatency

    override fun setTargetLatency(targetLatency: Double?) {
        this.targetLatency = targetLatency
    }

    override fun getCatchupConfig(): TargetSynchronizationConfig? = catchupConfig

    override fun setCatchupConfig(catchupConfig: TargetSynchronizationConfig?) {
        this.catchupConfig = catchupConfig
    }

    override fun getFallbackConfig(): TargetSynchronizationConfig? = fallbackConfig

    override fun setFallbackConfig(fallbackConfig: TargetSynchronizationConfig?) {
        this.fallbackConfig = fallbackConfig
    }

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    override fun dispose() {
        currentPlayerState = null
        castMessagingService.unsubscribe(::onPlayerState)
    }

    private fun onPlayerState(playerStateMessage: PrivateCastEvent.PlayerState) {
        val hasPlayerStateChanged = playerStateMessage.playerState.hasChanged(currentPlayerState)

        // This is read before the state is replaced. A live previous state counts as infinity, and
        // an unknown duration counts as -1.0.
        val lastKnownDuration = currentPlayerState?.let {
            if (it.isLive) Double.POSITIVE_INFINITY else it.duration ?: -1.0
        } ?: -1.0
        val updatedDuration = playerStateMessage.playerState.duration ?: -1.0
        currentPlayerState = playerStateMessage.playerState

        if (hasPlayerStateChanged) {
            eventEmitter.emit(PlayerEvent.CastTimeUpdated())
        }

        // For example, an unknown previous duration and a non-live 120.0 emit
        // DurationChanged(-1.0, 120.0). A live update emits nothing here.
        if (lastKnownDuration != updatedDuration && !playerStateMessage.playerState.isLive) {
            eventEmitter.emit(SourceEvent.DurationChanged(from = lastKnownDuration, to = updatedDuration))
        }
    }
}
