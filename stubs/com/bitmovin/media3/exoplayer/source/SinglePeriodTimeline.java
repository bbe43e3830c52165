// Stand-in for the player's media engine (a Media3 build, not served here): a timeline of one window
// that is one period, of the given duration and media item.
package com.bitmovin.media3.exoplayer.source;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.MediaItem;
import com.bitmovin.media3.common.Timeline;

public final class SinglePeriodTimeline extends Timeline {
    private static final Object UID = new Object();

    private final long durationUs;
    @Nullable
    private final Object manifest;
    private final MediaItem mediaItem;

    public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean isDynamic, boolean useLiveConfiguration,
            @Nullable Object manifest, MediaItem mediaItem) {
        this.durationUs = durationUs;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return UID.equals(uid) ? 0 : C.INDEX_UNSET;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        period.windowIndex = 0;
        return period;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        window.mediaItem = mediaItem;
        window.manifest = manifest;
        window.durationUs = durationUs;
        return window;
    }
}
