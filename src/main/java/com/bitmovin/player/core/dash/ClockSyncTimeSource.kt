/*
 * Feeds the DASH media source timestamps from the clock service's synchronized time, never the
 * local device clock.
 */
package com.bitmovin.player.core.dash

import com.bitmovin.player.core.clock.AdManager

internal class ClockSyncTimeSource(private val clockService: AdManager) : PlayerDashMediaSource.ClockProvider {
    override fun getTimestamp(): Long = clockService.getSynchronizedTime()
    override fun usesLocalClock() = false
}
