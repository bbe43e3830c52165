package com.bitmovin.player.core.store;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's sourceStateProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceStateFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceConfigProvider;
    private final Provider configProvider;

    private SourceStateFactory(Provider sourceIdProvider, Provider sourceConfigProvider, Provider configProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.configProvider = configProvider;
    }

    public static SourceStateFactory create(Provider sourceIdProvider, Provider sourceConfigProvider, Provider configProvider) {
        return new SourceStateFactory(sourceIdProvider, sourceConfigProvider, configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceStateFactory");
    }
}
