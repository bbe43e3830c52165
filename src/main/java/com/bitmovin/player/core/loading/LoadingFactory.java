package com.bitmovin.player.core.loading;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's loadingProvider binding (core/di/PlayerComponentFactory).
 */
public final class LoadingFactory implements Factory {
    private final Provider contextProvider;
    private final Provider configProvider;
    private final Provider dataSourceRegistryProvider;

    private LoadingFactory(Provider contextProvider, Provider configProvider, Provider dataSourceRegistryProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.dataSourceRegistryProvider = dataSourceRegistryProvider;
    }

    public static LoadingFactory create(Provider contextProvider, Provider configProvider, Provider dataSourceRegistryProvider) {
        return new LoadingFactory(contextProvider, configProvider, dataSourceRegistryProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LoadingFactory");
    }
}
