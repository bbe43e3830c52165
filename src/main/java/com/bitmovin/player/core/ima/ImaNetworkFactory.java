package com.bitmovin.player.core.ima;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's imaNetworkProvider binding (core/di/PlayerComponentFactory).
 */
public final class ImaNetworkFactory implements Factory {
    private final Provider dataSourceRegistryProvider;
    private final Provider eventEmitterProvider;

    private ImaNetworkFactory(Provider dataSourceRegistryProvider, Provider eventEmitterProvider) {
        this.dataSourceRegistryProvider = dataSourceRegistryProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static ImaNetworkFactory create(Provider dataSourceRegistryProvider, Provider eventEmitterProvider) {
        return new ImaNetworkFactory(dataSourceRegistryProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ImaNetworkFactory");
    }
}
