/*
 * Converts a millisecond time inside a window into a time through TimeConverter.toSeconds,
 * adjusting it for the window first.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.source.SourceType;
import com.bitmovin.player.core.util.TimeConverter;

public abstract class TimeResolver {
    public static final double resolveTime(WindowInfo windowInfo, long timeMs, SourceType sourceType) {
        return computeTime(windowInfo, timeMs, sourceType);
    }

    private static final double computeTime(WindowInfo windowInfo, long timeMs, SourceType sourceType) {
        // VOD windows add their offset through addOffsetToTime. All other windows use
        // addWindowOffset, which also depends on the source type, before the conversion.
        return TimeConverter.toSeconds(WindowUtilsKt.isVodWindow(windowInfo) ? WindowUtilsKt.addOffsetToTime(windowInfo, timeMs) : WindowUtilsKt.addWindowOffset(windowInfo, timeMs, sourceType));
    }
}
