package com.bitmovin.player.core.time

import java.util.Locale

/**
 * Converts seconds to the engine's microseconds, rounded to the nearest one.
 */
fun secToUs(seconds: Double): Long = Math.round(seconds * 1_000_000)

fun usToSec(microseconds: Long): Double = microseconds / 1_000_000.0

fun Long.microsToSeconds(): Double = usToSec(this)

/**
 * Seconds as logs print them, to the millisecond.
 */
val Double.asString: String
    get() = String.format(Locale.US, "%.3f", this)
