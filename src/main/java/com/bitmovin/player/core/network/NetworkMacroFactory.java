package com.bitmovin.player.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's networkMacroProvider binding (core/di/PlayerComponentFactory).
 */
public final class NetworkMacroFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider macroProvider;

    private NetworkMacroFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider macroProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.macroProvider = macroProvider;
    }

    public static NetworkMacroFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider macroProvider) {
        return new NetworkMacroFactory(sourceIdProvider, sourceStoreProvider, macroProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("NetworkMacroFactory");
    }
}
