package com.bitmovin.player.core.admanager

import com.bitmovin.player.core.time.TimeProvider
import com.bitmovin.player.core.clock.AdManager as ClockAdManager

/**
 * The player's clock service: the wall-clock time that the player and its DASH sources go by. No
 * file syncs it with a time server, so it is the device's clock. It holds nothing to release.
 */
internal class ClockService(private val timeProvider: TimeProvider) : AdManager, ClockAdManager {
    override fun getSynchronizedTime(): Long = timeProvider.currentTimeMillis()

    override fun dispose() = Unit
}
