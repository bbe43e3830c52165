package com.bitmovin.player.core.buffer

import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.util.toSeconds

/**
 * Tells whether the media ahead of the playhead is already loaded.
 */
internal class BufferGuard(private val exoPlayer: ExoPlayerAdapter) {
    /**
     * Whether at least this many seconds ahead of the playhead are buffered.
     */
    fun isBufferedFor(seconds: Double): Boolean =
        (exoPlayer.bufferedPosition - exoPlayer.currentPosition).toSeconds() >= seconds
}
