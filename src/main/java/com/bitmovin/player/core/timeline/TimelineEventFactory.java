package com.bitmovin.player.core.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's timelineEventProvider binding (core/di/PlayerComponentFactory).
 */
public final class TimelineEventFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;

    private TimelineEventFactory(Provider playlistStoreProvider, Provider eventEmitterProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static TimelineEventFactory create(Provider playlistStoreProvider, Provider eventEmitterProvider) {
        return new TimelineEventFactory(playlistStoreProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TimelineEventFactory");
    }
}
