package com.bitmovin.player.media.session.timing

/*
 * The Kotlin forms of the conversions of TimeUnits that the session player calls.
 */

internal fun Long.millisToSeconds(): Double = TimeUnits.millisToSeconds(this)

internal fun toMicros(seconds: Double): Long = TimeUnits.secondsToMicros(seconds)

internal fun toMillis(seconds: Double): Long = TimeUnits.secondsToMillis(seconds)
