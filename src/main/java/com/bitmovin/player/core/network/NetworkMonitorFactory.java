package com.bitmovin.player.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's networkMonitorProvider binding (core/di/PlayerComponentFactory).
 */
public final class NetworkMonitorFactory implements Factory {
    private final Provider playlistBuilderProvider;
    private final Provider networkProvider;

    private NetworkMonitorFactory(Provider playlistBuilderProvider, Provider networkProvider) {
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.networkProvider = networkProvider;
    }

    public static NetworkMonitorFactory create(Provider playlistBuilderProvider, Provider networkProvider) {
        return new NetworkMonitorFactory(playlistBuilderProvider, networkProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("NetworkMonitorFactory");
    }
}
