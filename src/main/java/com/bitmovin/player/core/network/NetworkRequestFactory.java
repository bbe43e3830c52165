package com.bitmovin.player.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's networkRequestProvider binding (core/di/PlayerComponentFactory).
 */
public final class NetworkRequestFactory implements Factory {
    private final Provider sourceStoreProvider;
    private final Provider networkMacroProvider;

    private NetworkRequestFactory(Provider sourceStoreProvider, Provider networkMacroProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.networkMacroProvider = networkMacroProvider;
    }

    public static NetworkRequestFactory create(Provider sourceStoreProvider, Provider networkMacroProvider) {
        return new NetworkRequestFactory(sourceStoreProvider, networkMacroProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("NetworkRequestFactory");
    }
}
