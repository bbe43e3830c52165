/*
 * Converts live offsets between the ExoPlayer adapter's native values and the seconds used by
 * LiveOffsetTranslator callers. Each read maps C.TIME_UNSET to null, and updateLatency maps null
 * back to C.TIME_UNSET.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.media3.common.C
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.util.TimeConverter

internal class ExoLiveOffsetController(
    private val exoPlayer: ExoPlayerAdapter,
) : LiveOffsetTranslator {
    /**
     * The safe live offset arrives in microseconds and is converted in two steps, for example
     * 30_000_000 µs to 30_000 ms to 30.0 s.
     */
    override suspend fun getLastUpperOffset(): Double? {
        val nativeValue = exoPlayer.getSafeLiveOffset()
        return if (nativeValue == C.TIME_UNSET) {
            null
        } else {
            val millis = TimeConverter.microsecondsToMilliseconds(nativeValue)
            TimeConverter.millisecondsToSeconds(millis)
        }
    }

    override suspend fun getLowerOffset(): Double? {
        val nativeValue = exoPlayer.getIdealTargetLiveOffset()
        return if (nativeValue == C.TIME_UNSET) {
            null
        } else {
            val millis = TimeConverter.microsecondsToMilliseconds(nativeValue)
            TimeConverter.millisecondsToSeconds(millis)
        }
    }

    /**
     * This value is treated as milliseconds, so it needs only one conversion, for example 4_500 ms
     * to 4.5 s.
     */
    override fun getCurrentLiveOffset(): Double? {
        val nativeValue = exoPlayer.getCurrentLiveOffset()
        return if (nativeValue == C.TIME_UNSET) {
            null
        } else {
            TimeConverter.millisecondsToSeconds(nativeValue)
        }
    }

    /**
     * A null offset passes C.TIME_UNSET to the adapter. A value such as 2.5 s becomes 2_500_000
     * µs.
     */
    override suspend fun updateLatency(offset: Double?) {
        val nativeValue = offset?.let { offsetToApply ->
            TimeConverter.secondsToMicroseconds(offsetToApply)
        } ?: C.TIME_UNSET
        exoPlayer.setTargetLiveOffset(nativeValue)
    }
}
