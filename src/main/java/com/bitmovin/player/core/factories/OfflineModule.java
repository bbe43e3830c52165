package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's offlineProvider binding (core/di/PlayerComponentFactory).
 */
public final class OfflineModule implements Factory {
    private final Provider configProvider;

    private OfflineModule(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static OfflineModule provide(Provider configProvider) {
        return new OfflineModule(configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("OfflineModule");
    }
}
