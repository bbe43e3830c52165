package com.bitmovin.player.core.timeline;

import com.bitmovin.player.base.internal.Disposable;

/**
 * A live source's time shift and latency, in seconds: how far back its window reaches, where its
 * live edge is, and how far the playhead is from it.
 */
public interface LiveEdgeProvider extends Disposable {
    double getMaxTimeShift();

    double getLiveEdgeOffset();

    double getLiveLatency();
}
