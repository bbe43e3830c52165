package com.bitmovin.player.media.session.timing;

/**
 * Conversions between seconds and the millisecond and microsecond values used by Media3.
 */
public abstract class TimeUnits {
    public static final double millisToSeconds(long millis) {
        return millis / 1000.0;
    }

    public static final long secondsToMicros(double seconds) {
        return (long) (seconds * 1000000L);
    }

    public static final long secondsToMillis(double seconds) {
        // The cast truncates toward zero (1.0015 s gives 1001 ms); out-of-range values saturate at
        // the long limits.
        return (long) (seconds * 1000L);
    }
}
