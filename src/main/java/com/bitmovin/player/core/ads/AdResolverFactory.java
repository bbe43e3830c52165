package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adResolverProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdResolverFactory implements Factory {
    private final Provider eventEmitterProvider;
    private final Provider adControllerProvider;
    private final Provider connectionProvider;
    private final Provider imaProvider;

    private AdResolverFactory(Provider eventEmitterProvider, Provider adControllerProvider, Provider connectionProvider, Provider imaProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.adControllerProvider = adControllerProvider;
        this.connectionProvider = connectionProvider;
        this.imaProvider = imaProvider;
    }

    public static AdResolverFactory create(Provider eventEmitterProvider, Provider adControllerProvider, Provider connectionProvider, Provider imaProvider) {
        return new AdResolverFactory(eventEmitterProvider, adControllerProvider, connectionProvider, imaProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdResolverFactory");
    }
}
