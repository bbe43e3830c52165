// Stand-in for the player's media engine (a Media3 build, not served here): the analytics listener,
// with the events that the player hears.
package com.bitmovin.media3.exoplayer.analytics;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.common.Tracks;
import com.bitmovin.media3.common.VideoSize;
import com.bitmovin.media3.exoplayer.DecoderReuseEvaluation;
import com.bitmovin.media3.exoplayer.source.MediaSource;

public interface AnalyticsListener {
    /**
     * When and where an event happened: the timeline, window and period it belongs to, and the
     * timeline and window playing at that moment.
     */
    final class EventTime {
        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        @Nullable
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final Timeline currentTimeline;
        public final int currentWindowIndex;

        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                Timeline currentTimeline, int currentWindowIndex) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
        }
    }

    default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
    }

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
    }

    default void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
    }

    default void onTracksChanged(EventTime eventTime, Tracks tracks) {
    }

    default void onVideoInputFormatChanged(EventTime eventTime, Format format,
            @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void onAudioInputFormatChanged(EventTime eventTime, Format format,
            @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }
}
