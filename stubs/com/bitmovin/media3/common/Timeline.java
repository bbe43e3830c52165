// Stand-in for the player's media engine (a Media3 build, not served here): the timeline of the media,
// its windows (with the times the player reads) and periods.
package com.bitmovin.media3.common;

import androidx.annotation.Nullable;

public abstract class Timeline {
    /** A timeline with no windows and no periods. */
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            return C.INDEX_UNSET;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }
    };

    public abstract int getWindowCount();

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public final Period getPeriodByUid(Object periodUid, Period period) {
        return getPeriod(getIndexOfPeriod(periodUid), period, true);
    }

    public final Window getWindow(int windowIndex, Window window) {
        return getWindow(windowIndex, window, 0);
    }

    public static final class Window {
        public MediaItem mediaItem;
        @Nullable
        public Object manifest;
        public long windowStartTimeMs = C.TIME_UNSET;
        public long elapsedRealtimeEpochOffsetMs = C.TIME_UNSET;
        @Nullable
        public MediaItem.LiveConfiguration liveConfiguration;
        public boolean isPlaceholder;
        public long defaultPositionUs;
        public long durationUs = C.TIME_UNSET;
        public long positionInFirstPeriodUs;
        /** The live edge that the player works out for the window. */
        public long bitmovinLiveEdgeUs = C.TIME_UNSET;

        public long getDurationMs() {
            return usToMs(durationUs);
        }

        public long getDefaultPositionMs() {
            return usToMs(defaultPositionUs);
        }

        public long getPositionInFirstPeriodMs() {
            return usToMs(positionInFirstPeriodUs);
        }

        public long getBitmovinLiveEdgeMs() {
            return usToMs(bitmovinLiveEdgeUs);
        }

        public void setBitmovinLiveEdgeMs(long liveEdgeMs) {
            bitmovinLiveEdgeUs = C.msToUs(liveEdgeMs);
        }

        /** The wall-clock time now, by the stream's clock when it has one. */
        public long getCurrentUnixTimeMs() {
            return elapsedRealtimeEpochOffsetMs == C.TIME_UNSET
                    ? System.currentTimeMillis()
                    : android.os.SystemClock.elapsedRealtime() + elapsedRealtimeEpochOffsetMs;
        }

        private static long usToMs(long timeUs) {
            return timeUs == C.TIME_UNSET ? C.TIME_UNSET : timeUs / 1000;
        }
    }

    public static final class Period {
        public int windowIndex;
    }
}
