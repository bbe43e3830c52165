package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adRequestHandlerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdRequestHandlerFactory implements Factory {
    private final Provider dataSourceRegistryProvider;
    private final Provider eventEmitterProvider;

    private AdRequestHandlerFactory(Provider dataSourceRegistryProvider, Provider eventEmitterProvider) {
        this.dataSourceRegistryProvider = dataSourceRegistryProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdRequestHandlerFactory create(Provider dataSourceRegistryProvider, Provider eventEmitterProvider) {
        return new AdRequestHandlerFactory(dataSourceRegistryProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdRequestHandlerFactory");
    }
}
