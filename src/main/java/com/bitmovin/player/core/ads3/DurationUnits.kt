@file:JvmName("DurationUnits")

package com.bitmovin.player.core.ads3

import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * A duration in the given unit, for the Java callers, which can't call [Duration]'s own functions.
 */
@JvmName("toDouble")
fun toDouble(duration: Duration, unit: DurationUnit): Double = duration.toDouble(unit)

/**
 * The shorter of two durations, for the Java callers.
 */
@JvmName("minOf")
fun minOf(a: Duration, b: Duration): Duration = if (a <= b) a else b

/**
 * The duration as an object, for the Java callers that hand a [Duration] to Kotlin.
 */
@JvmName("box")
fun box(duration: Duration): Any = duration
