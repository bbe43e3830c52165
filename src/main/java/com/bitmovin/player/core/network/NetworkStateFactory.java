package com.bitmovin.player.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's networkStateProvider binding (core/di/PlayerComponentFactory).
 */
public final class NetworkStateFactory implements Factory {
    private final Provider playlistBuilderProvider;

    private NetworkStateFactory(Provider playlistBuilderProvider) {
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static NetworkStateFactory create(Provider playlistBuilderProvider) {
        return new NetworkStateFactory(playlistBuilderProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("NetworkStateFactory");
    }
}
