package com.bitmovin.player.core.time

import android.os.SystemClock

/**
 * The device's clocks, in milliseconds.
 */
internal class TimeProvider {
    /**
     * Since boot; the clock that the engine's stream clocks are offset from.
     */
    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    /**
     * Since the epoch, by the device's own clock.
     */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
