package com.bitmovin.player.core.error

import com.bitmovin.media3.common.PlaybackException
import com.bitmovin.media3.common.Player
import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.deficiency.PlayerDeficiencyReporter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.source2.DvrRecoveryService
import com.bitmovin.player.core.source2.ExoPlayerErrorTranslator
import com.bitmovin.player.core.source2.SourceProvider

/**
 * Takes the engine's playback errors: falling behind the live window is recovered by the DVR
 * recovery; any other error is reported as the player's or the active source's error event, as
 * the translator tells, else as a general player error.
 */
internal class DefaultExoPlayerErrorHandler(
    private val sourceProvider: SourceProvider,
    private val deficiencyReporter: PlayerDeficiencyReporter,
    private val exoPlayer: ExoPlayerAdapter,
    private val dvrRecoveryService: DvrRecoveryService,
    private val errorTranslator: ExoPlayerErrorTranslator,
) : ExoPlayerErrorHandler {
    private val listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            if (dvrRecoveryService.handlePlaybackError(error)) return
            when (val event = (error as? ExoPlaybackException)?.let(errorTranslator::translate)) {
                is PlayerEvent.Error -> deficiencyReporter.emitError(event)
                is SourceEvent.Error -> sourceProvider.getActiveSource()?.eventEmitter?.emit(event)
                else -> deficiencyReporter.emitError(
                    PlayerEvent.Error(PlayerErrorCode.General, error.message ?: "Playback failed", error),
                )
            }
        }
    }

    init {
        exoPlayer.addListener(listener)
    }

    override fun dispose() {
        exoPlayer.removeListener(listener)
        dvrRecoveryService.dispose()
    }
}
