package com.bitmovin.player.core.util

/**
 * Milliseconds as the player's seconds.
 */
internal fun Long.toSeconds(): Double = TimeConverter.millisecondsToSeconds(this)

/**
 * The player's seconds as milliseconds.
 */
internal fun Double.toMillis(): Long = TimeConverter.secondsToMilliseconds(this)
