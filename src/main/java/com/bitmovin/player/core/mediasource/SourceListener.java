/*
 * Callback contract for the media source lifecycle: source preparation, timeline refreshes, period
 * readiness, track selection and source release, plus a reset. As a Disposable it can also be
 * disposed.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.exoplayer.source.MediaPeriod;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection;
import com.bitmovin.player.base.internal.Disposable;

public interface SourceListener extends Disposable {
    void onPeriodReady(Object obj, MediaPeriod mediaPeriod);

    void onSourceInfoRefreshed(MediaSource mediaSource, Timeline timeline);

    void onSourcePrepared(MediaSource mediaSource);

    void onTracksSelected(Object obj, ExoTrackSelection[] exoTrackSelectionArr);

    void releaseSource(MediaSource mediaSource);

    void reset();
}
