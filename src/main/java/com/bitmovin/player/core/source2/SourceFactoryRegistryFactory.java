package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's sourceFactoriesProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceFactoryRegistryFactory implements Factory {
    private final Provider deficiencyServiceProvider;

    private SourceFactoryRegistryFactory(Provider deficiencyServiceProvider) {
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    public static SourceFactoryRegistryFactory create(Provider deficiencyServiceProvider) {
        return new SourceFactoryRegistryFactory(deficiencyServiceProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceFactoryRegistryFactory");
    }
}
