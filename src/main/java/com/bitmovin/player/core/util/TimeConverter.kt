package com.bitmovin.player.core.util

import kotlin.math.roundToLong

/**
 * Converts between the player's times in seconds and the engine's times in milliseconds and
 * microseconds. Seconds are rounded to the nearest whole unit; micro- to milliseconds truncate.
 */
object TimeConverter {
    @JvmStatic
    fun millisecondsToSeconds(milliseconds: Long): Double = milliseconds / 1000.0

    @JvmStatic
    fun secondsToMilliseconds(seconds: Double): Long = (seconds * 1000).roundToLong()

    @JvmStatic
    fun secondsToMicroseconds(seconds: Double): Long = (seconds * 1_000_000).roundToLong()

    @JvmStatic
    fun microsecondsToMilliseconds(microseconds: Long): Long = microseconds / 1000

    // The other names its callers use for the same conversions.
    @JvmStatic
    fun toSeconds(milliseconds: Long): Double = millisecondsToSeconds(milliseconds)

    @JvmStatic
    fun toMilliseconds(seconds: Double): Long = secondsToMilliseconds(seconds)

    @JvmStatic
    fun toMillis(seconds: Double): Long = secondsToMilliseconds(seconds)

    @JvmStatic
    fun secondsToMillis(seconds: Double): Long = secondsToMilliseconds(seconds)

    @JvmStatic
    fun fromSeconds(seconds: Double): Long = secondsToMilliseconds(seconds)

    @JvmStatic
    fun secondsToMicros(seconds: Double): Long = secondsToMicroseconds(seconds)

    @JvmStatic
    fun fromMicroseconds(microseconds: Long): Long = microsecondsToMilliseconds(microseconds)

    @JvmStatic
    fun microsToMillis(microseconds: Long): Long = microsecondsToMilliseconds(microseconds)
}
