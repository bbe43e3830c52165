/*
 * Clamps a latency from below to the floor returned by TimeConverter.toSeconds(25L); latencies at
 * or above that floor are returned unchanged.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.util.TimeConverter;

import kotlin.ranges.RangesKt;

public abstract class LatencyLimiter {
    public static final double limitLatency(double latency) {
        return clampLatency(latency);
    }

    private static final double clampLatency(double latency) {
        return RangesKt.coerceAtLeast(latency, TimeConverter.toSeconds(25L));
    }
}
