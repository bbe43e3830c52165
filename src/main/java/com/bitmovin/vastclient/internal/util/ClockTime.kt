/*
 * Turns a VAST/VMAP clock-time string into a Duration.
 */
package com.bitmovin.vastclient.internal.util

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Reads a VAST/VMAP clock time, `hh:mm:ss` or `hh:mm:ss.mmm`. */
internal fun parseClockTime(value: String): Duration {
    val parts = value.trim().split(":")
    require(parts.size == 3) { "Not a clock time: $value" }
    // For "01:02:03.5", 1 * 3600 + 2 * 60 = 3720 s, and the seconds part adds 3.5 s, giving 3723.5
    // s.
    return (parts[0].toInt() * 3600 + parts[1].toInt() * 60).seconds + parts[2].toDouble().seconds
}
