/*
 * Disposable source of playback positions that reports the current, live-edge and seekable-end
 * times as doubles.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.base.internal.Disposable;

public interface PlaybackTimeSource extends Disposable {
    double getCurrentTime();

    double getLiveEdgeTime();

    double getSeekableEndTime();
}
