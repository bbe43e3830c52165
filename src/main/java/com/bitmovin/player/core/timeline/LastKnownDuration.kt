package com.bitmovin.player.core.timeline

/**
 * A source's duration in seconds (-1.0 while unknown), and whether its window is live.
 */
internal data class LastKnownDuration(val duration: Double, val isLive: Boolean)
