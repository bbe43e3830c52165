package com.bitmovin.player.core.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's timelineRequestProvider binding (core/di/PlayerComponentFactory).
 */
public final class TimelineRequestFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider sourceTimelineProvider;
    private final Provider requestProvider;

    private TimelineRequestFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider sourceTimelineProvider, Provider requestProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.sourceTimelineProvider = sourceTimelineProvider;
        this.requestProvider = requestProvider;
    }

    public static TimelineRequestFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider sourceTimelineProvider, Provider requestProvider) {
        return new TimelineRequestFactory(playlistScopeProvider, playlistStoreProvider, sourceTimelineProvider, requestProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TimelineRequestFactory");
    }
}
