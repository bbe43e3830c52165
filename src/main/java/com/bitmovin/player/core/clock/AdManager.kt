package com.bitmovin.player.core.clock

/**
 * The player's clock service: the wall-clock time kept in step with the stream's time server
 * (such as a DASH manifest's UTCTiming source), in milliseconds since the epoch.
 */
internal interface AdManager {
    fun getSynchronizedTime(): Long
}
