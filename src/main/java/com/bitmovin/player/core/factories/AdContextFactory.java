package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adContextProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdContextFactory implements Factory {
    private final Provider contextProvider;
    private final Provider adCoreProvider;
    private final Provider metadataProvider;

    private AdContextFactory(Provider contextProvider, Provider adCoreProvider, Provider metadataProvider) {
        this.contextProvider = contextProvider;
        this.adCoreProvider = adCoreProvider;
        this.metadataProvider = metadataProvider;
    }

    public static AdContextFactory create(Provider contextProvider, Provider adCoreProvider, Provider metadataProvider) {
        return new AdContextFactory(contextProvider, adCoreProvider, metadataProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdContextFactory");
    }
}
