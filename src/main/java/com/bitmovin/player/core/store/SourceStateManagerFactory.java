package com.bitmovin.player.core.store;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's sourceStateManagerProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceStateManagerFactory implements Factory {
    private final Provider stateProvider;
    private final Provider offlineProvider;

    private SourceStateManagerFactory(Provider stateProvider, Provider offlineProvider) {
        this.stateProvider = stateProvider;
        this.offlineProvider = offlineProvider;
    }

    public static SourceStateManagerFactory create(Provider stateProvider, Provider offlineProvider) {
        return new SourceStateManagerFactory(stateProvider, offlineProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceStateManagerFactory");
    }
}
