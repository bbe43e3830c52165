package com.bitmovin.player.core.timeline

import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.util.TimeConverter

internal class ExoLiveOffsetController(
    private val exoPlayer: ExoPlayerAdapter,
) : LiveOffsetTranslator {
    /**
     * The awaited offsets arrive in microseconds and are converted to seconds.
     */
    override suspend fun awaitLiveOffset(): Double? {
        val nativeValue = exoPlayer.awaitLiveOffset()
        // -9223372036854775807L is ExoPlayer's C.TIME_UNSET
        return if (nativeValue == -9223372036854775807L) {
            null
        } else {
            val millis = TimeConverter.microsecondsToMilliseconds(nativeValue)
            TimeConverter.millisecondsToSeconds(millis)
        }
    }

    override suspend fun awaitTargetLiveOffset(): Double? {
        val nativeValue = exoPlayer.awaitTargetLiveOffset()
        return if (nativeValue == -9223372036854775807L) {
            null
        } else {
            val millis = TimeConverter.microsecondsToMilliseconds(nativeValue)
            TimeConverter.millisecondsToSeconds(millis)
        }
    }

    /**
     * This value is treated as milliseconds, so it is converted only once.
     */
    override fun getCurrentLiveOffset(): Double? {
        val nativeValue = exoPlayer.getCurrentLiveOffset()
        return if (nativeValue == -9223372036854775807L) {
            null
        } else {
            TimeConverter.millisecondsToSeconds(nativeValue)
        }
    }

    /**
     * A null offset is sent as C.TIME_UNSET.
     */
    override suspend fun seekToLiveOffset(offset: Double?) {
        val nativeValue = offset?.let { offsetToApply ->
            TimeConverter.secondsToMicroseconds(offsetToApply)
        } ?: -9223372036854775807L
        exoPlayer.seekToLiveOffset(nativeValue)
    }
}
