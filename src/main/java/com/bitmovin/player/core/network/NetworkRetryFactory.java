package com.bitmovin.player.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's networkRetryProvider binding (core/di/PlayerComponentFactory).
 */
public final class NetworkRetryFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider macroProvider;
    private final Provider retryScopeProvider;

    private NetworkRetryFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider macroProvider, Provider retryScopeProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.macroProvider = macroProvider;
        this.retryScopeProvider = retryScopeProvider;
    }

    public static NetworkRetryFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider macroProvider, Provider retryScopeProvider) {
        return new NetworkRetryFactory(playlistScopeProvider, playlistStoreProvider, macroProvider, retryScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("NetworkRetryFactory");
    }
}
