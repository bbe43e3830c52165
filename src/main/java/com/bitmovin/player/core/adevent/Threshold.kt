/*
 * Models a threshold as one of two cases: a Time or a Fraction.
 */
package com.bitmovin.player.core.adevent

internal sealed class Threshold {
    data class Time(val second: Double) : Threshold()
    data class Fraction(val percentage: Double) : Threshold()
}
