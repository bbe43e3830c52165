/*
 * Exposes a segment base's availability time offset and timescale.
 */
package com.bitmovin.player.core.dash2;

public interface SegmentTimingInfo {
    long getAvailabilityTimeOffset();

    long getTimescale();
}
