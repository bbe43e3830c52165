// Stand-in for the player's media engine (a Media3 build, not served here): hears the loads of a media
// source; the dispatcher hands them to the listeners of one period.
package com.bitmovin.media3.exoplayer.source;

import androidx.annotation.Nullable;

public interface MediaSourceEventListener {
    /** The format of the samples that the source hands downstream changed. */
    default void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            MediaLoadData mediaLoadData) {
    }

    final class EventDispatcher {
    }
}
