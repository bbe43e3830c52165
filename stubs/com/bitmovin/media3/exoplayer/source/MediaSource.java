// Stand-in for the player's media engine (a Media3 build, not served here): a source of media. The
// engine prepares it, takes its timelines and makes its periods; this stand-in's sources do none
// of that, so the members do nothing unless a source says otherwise.
package com.bitmovin.media3.exoplayer.source;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.MediaItem;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener;
import com.bitmovin.media3.exoplayer.upstream.Allocator;

public interface MediaSource {
    /** Hears the timelines of a source that it prepared. */
    interface MediaSourceCaller {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
    }

    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }

    MediaItem getMediaItem();

    @Nullable
    default Timeline getInitialTimeline() {
        return null;
    }

    default void prepareSource(MediaSourceCaller caller, @Nullable TransferListener mediaTransferListener, PlayerId playerId) {
    }

    default void maybeThrowSourceInfoRefreshError() {
    }

    default MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return null;
    }

    default void releasePeriod(MediaPeriod mediaPeriod) {
    }

    default void releaseSource(MediaSourceCaller caller) {
    }

    default void enable(MediaSourceCaller caller) {
    }

    default void disable(MediaSourceCaller caller) {
    }

    default void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
    }

    default void removeEventListener(MediaSourceEventListener eventListener) {
    }

    default void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener) {
    }

    default void removeDrmEventListener(DrmSessionEventListener eventListener) {
    }
}
