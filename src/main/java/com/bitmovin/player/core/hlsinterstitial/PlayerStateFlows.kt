package com.bitmovin.player.core.hlsinterstitial

import com.bitmovin.media3.common.Player
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.timeline.WindowInfo
import com.bitmovin.player.core.util.TimeConverter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

/**
 * Provides Flow streams for player state.
 */
internal object PlayerStateFlows {

    /**
     * The current state is sent first so collectors get a value without waiting for a change.
     */
    fun getPlaybackStateFlow(player: ExoPlayerAdapter): Flow<Int> = callbackFlow {
        // Emit initial state
        send(player.playbackState)

        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // trySend is used because the callback cannot suspend; a value that does not fit
                // the buffer is dropped.
                trySend(playbackState)
            }
        }
        player.addListener(listener)
        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose { player.removeListener(listener) }
    }

    /**
     * Computes the offset of a position relative to the window's position.
     *
     * @param windowInfo The window the position is relative to
     * @param positionUs The position to compute the offset for
     * @return The offset in seconds
     */
    fun getPlaybackOffset(
        windowInfo: WindowInfo,
        positionUs: Long,
    ): Double = TimeConverter.toSeconds(TimeConverter.fromMicroseconds(positionUs) - windowInfo.windowStartTime)
}
