package com.bitmovin.player.core.time

internal object EpochConverter {
    /**
     * The time now in milliseconds since the epoch: by the stream's clock when the window has its
     * offset from the device's elapsed realtime, else by the device's clock.
     */
    fun currentEpochTimeMs(timeProvider: TimeProvider, elapsedRealTimeEpochOffset: Long?): Long =
        elapsedRealTimeEpochOffset?.let { timeProvider.elapsedRealtime() + it } ?: timeProvider.currentTimeMillis()
}
