/*
 * Keeps the store's playback status in step with the engine through one listener, added to the
 * ExoPlayerAdapter at construction and removed by dispose. On each engine state change it first
 * closes an open seek, then reads the store's status again and dispatches at most one status
 * action. One change can therefore yield zero, one or two dispatches.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.media3.common.Player
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.PlayerStoreAction
import com.bitmovin.player.core.sourcestate.action.PlaybackStateAction

/**
 * Puts the engine's playback states into the playlist's playback state: buffering while playing
 * is a stall, ready while asked to play is playing, the end is finished; ready or ended ends a
 * seek.
 */
internal class DefaultExoPlayerPlaybackStateTranslator(
    private val store: PlayerStore,
    private val exoPlayer: ExoPlayerAdapter,
) : ExoPlayerPlaybackStateTranslator {
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // IDLE and BUFFERING leave a seek open. For example, a seek followed by BUFFERING and
            // then READY dispatches SeekFinished only at READY.
            val atTarget = playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED
            if (atTarget && store.playbackState.isSeeking.value) {
                store.dispatch(PlayerStoreAction.SeekFinished)
            }
            val status = store.playbackState.status.value
            val newStatus = when (playbackState) {
                Player.STATE_BUFFERING -> PlaybackState.Stalled.takeIf { status == PlaybackState.Playing }
                Player.STATE_READY -> PlaybackState.Playing.takeIf {
                    // Both conditions must hold. READY while the status is Paused, or while
                    // playWhenReady is false, dispatches nothing.
                    exoPlayer.playWhenReady && (status == PlaybackState.Play || status == PlaybackState.Stalled)
                }
                Player.STATE_ENDED -> PlaybackState.Finished
                else -> null
            }
            newStatus?.let { store.dispatch(PlaybackStateAction(it)) }
        }
    }

    init {
        exoPlayer.addListener(listener)
    }

    override fun dispose() {
        // Removes the same listener object that init added; after this the store gets no more
        // updates from the engine.
        exoPlayer.removeListener(listener)
    }
}
