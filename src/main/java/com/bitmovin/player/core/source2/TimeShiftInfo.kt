package com.bitmovin.player.core.source2

/**
 * The time-shift window of a live source, in seconds.
 */
interface TimeShiftInfo {
    /**
     * How far back from the live edge the window reaches; zero or negative.
     */
    val maxTimeShift: Double

    /**
     * Where a time shift of 0 lands (the live edge), counted from the start of the window.
     */
    fun windowStartTime(): Double
}
