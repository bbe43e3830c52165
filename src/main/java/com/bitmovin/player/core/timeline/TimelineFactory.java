package com.bitmovin.player.core.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's timelineProvider binding (core/di/PlayerComponentFactory).
 */
public final class TimelineFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider sourceProvider;
    private final Provider playbackProvider;
    private final Provider timelineNetworkProvider;
    private final Provider playbackTimelineProvider;
    private final Provider playlistBuilderProvider;

    private TimelineFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceProvider, Provider playbackProvider, Provider timelineNetworkProvider, Provider playbackTimelineProvider, Provider playlistBuilderProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceProvider = sourceProvider;
        this.playbackProvider = playbackProvider;
        this.timelineNetworkProvider = timelineNetworkProvider;
        this.playbackTimelineProvider = playbackTimelineProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static TimelineFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceProvider, Provider playbackProvider, Provider timelineNetworkProvider, Provider playbackTimelineProvider, Provider playlistBuilderProvider) {
        return new TimelineFactory(playlistScopeProvider, playlistStoreProvider, eventEmitterProvider, sourceProvider, playbackProvider, timelineNetworkProvider, playbackTimelineProvider, playlistBuilderProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TimelineFactory");
    }
}
