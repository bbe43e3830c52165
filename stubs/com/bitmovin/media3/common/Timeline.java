// Stand-in for the player's media engine (a Media3 build, not served here): the timeline of the media.
package com.bitmovin.media3.common;

public abstract class Timeline {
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
    }

    public static final class Period {
        public int windowIndex;
    }
}
