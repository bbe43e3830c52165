package com.bitmovin.player.core.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's timelineUpdaterProvider binding (core/di/PlayerComponentFactory).
 */
public final class TimelineUpdaterFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider playbackProvider;

    private TimelineUpdaterFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.playbackProvider = playbackProvider;
    }

    public static TimelineUpdaterFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider) {
        return new TimelineUpdaterFactory(sourceIdProvider, sourceStoreProvider, sourceEventsProvider, playbackProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TimelineUpdaterFactory");
    }
}
