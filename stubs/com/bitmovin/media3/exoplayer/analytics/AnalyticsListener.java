// Stand-in for the player's media engine (a Media3 build, not served here): the analytics listener,
// with the events that the player hears.
package com.bitmovin.media3.exoplayer.analytics;

import com.bitmovin.media3.common.VideoSize;

public interface AnalyticsListener {
    /** When an event happened; this stand-in's engine tells nothing of it. */
    final class EventTime {
    }

    default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
    }

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
    }
}
