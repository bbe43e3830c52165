/*
 * Turns a playback time into a millisecond offset within a window. The time is converted by
 * TimeConverter.toMilliseconds and then reduced by a base that depends on the source type.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.source.SourceType;
import com.bitmovin.player.core.util.TimeConverter;

public abstract class SeekOffsetCalculator {
    public static final long calculateSeekOffset(double time, WindowInfo windowInfo, SourceType sourceType) {
        return computeSeekOffset(time, windowInfo, sourceType);
    }

    private static final long computeSeekOffset(double time, WindowInfo windowInfo, SourceType sourceType) {
        // HLS subtracts the offset from WindowUtilsKt.getOffset; every other source type subtracts
        // the window start time.
        if (sourceType == SourceType.Hls) {
            return TimeConverter.toMilliseconds(time) - WindowUtilsKt.getOffset(windowInfo);
        }
        return TimeConverter.toMilliseconds(time) - windowInfo.getWindowStartTime();
    }
}
