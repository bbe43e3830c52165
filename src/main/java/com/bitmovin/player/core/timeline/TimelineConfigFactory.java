package com.bitmovin.player.core.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's timelineConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class TimelineConfigFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider configProvider;
    private final Provider eventEmitterProvider;

    private TimelineConfigFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider configProvider, Provider eventEmitterProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.configProvider = configProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static TimelineConfigFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider configProvider, Provider eventEmitterProvider) {
        return new TimelineConfigFactory(playlistScopeProvider, playlistStoreProvider, configProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TimelineConfigFactory");
    }
}
