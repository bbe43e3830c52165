/*
 * Cast playback operations: load a source at a start time, pick audio or subtitle tracks by id,
 * set the speed, time-shift, receive events and dispose.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.event.EventListener;

public interface CastPlayback extends EventListener, Disposable {
    void loadSource(Source source, double time);

    void setAudio(String trackId);

    void setPlaybackSpeed(float speed);

    void setSubtitle(String trackId);

    void timeShift(double offset);
}
