package com.bitmovin.player.core.latency;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's latencyControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class LatencyControllerFactory implements Factory {
    private final Provider timelineProvider;
    private final Provider playlistStoreProvider;

    private LatencyControllerFactory(Provider timelineProvider, Provider playlistStoreProvider) {
        this.timelineProvider = timelineProvider;
        this.playlistStoreProvider = playlistStoreProvider;
    }

    public static LatencyControllerFactory create(Provider timelineProvider, Provider playlistStoreProvider) {
        return new LatencyControllerFactory(timelineProvider, playlistStoreProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LatencyControllerFactory");
    }
}
