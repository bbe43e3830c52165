package com.bitmovin.player.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's networkProvider binding (core/di/PlayerComponentFactory).
 */
public final class NetworkFactory implements Factory {
    private final Provider sourceStateManagerProvider;

    private NetworkFactory(Provider sourceStateManagerProvider) {
        this.sourceStateManagerProvider = sourceStateManagerProvider;
    }

    public static NetworkFactory create(Provider sourceStateManagerProvider) {
        return new NetworkFactory(sourceStateManagerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("NetworkFactory");
    }
}
