package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adCacheProvider binding (core/di/PlayerComponentFactory).
 */
public final class CacheModule implements Factory {
    private final Provider adListenerProvider;

    private CacheModule(Provider adListenerProvider) {
        this.adListenerProvider = adListenerProvider;
    }

    public static CacheModule create(Provider adListenerProvider) {
        return new CacheModule(adListenerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("CacheModule");
    }
}
