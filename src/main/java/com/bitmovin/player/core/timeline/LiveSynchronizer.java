package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.live.TargetSynchronizationConfig;
import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.source2.PlaybackService;

/**
 * Disposable contract for live timing. Readers get the duration, the time shift, the maximum time
 * shift and the latency values. The catch-up and fallback TargetSynchronizationConfig values, the
 * target latency and the PlaybackService are set from outside.
 */
public interface LiveSynchronizer extends Disposable {
    TargetSynchronizationConfig getCatchupConfig();

    double getDuration();

    TargetSynchronizationConfig getFallbackConfig();

    /**
     * Latency and target latency are boxed Doubles and may be null, unlike the duration and
     * time-shift values, which are primitive doubles.
     */
    Double getLatency();

    double getMaxTimeShift();

    Double getTargetLatency();

    double getTimeShift();

    void setCatchupConfig(TargetSynchronizationConfig targetSynchronizationConfig);

    void setFallbackConfig(TargetSynchronizationConfig targetSynchronizationConfig);

    void setPlaybackService(PlaybackService playbackService);

    void setTargetLatency(Double targetLatency);
}
