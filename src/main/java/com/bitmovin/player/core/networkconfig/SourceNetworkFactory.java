package com.bitmovin.player.core.networkconfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's sourceNetworkProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceNetworkFactory implements Factory {
    private final Provider networkConfigProvider;

    private SourceNetworkFactory(Provider networkConfigProvider) {
        this.networkConfigProvider = networkConfigProvider;
    }

    public static SourceNetworkFactory create(Provider networkConfigProvider) {
        return new SourceNetworkFactory(networkConfigProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceNetworkFactory");
    }
}
