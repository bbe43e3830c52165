package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's sourceProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceRepositoryFactory implements Factory {
    private final Provider contextProvider;
    private final Provider configProvider;

    private SourceRepositoryFactory(Provider contextProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static SourceRepositoryFactory create(Provider contextProvider, Provider configProvider) {
        return new SourceRepositoryFactory(contextProvider, configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceRepositoryFactory");
    }
}
