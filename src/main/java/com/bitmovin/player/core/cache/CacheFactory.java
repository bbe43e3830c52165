package com.bitmovin.player.core.cache;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's cacheProvider binding (core/di/PlayerComponentFactory).
 */
public final class CacheFactory implements Factory {
    private final Provider eventEmitterProvider;

    private CacheFactory(Provider eventEmitterProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static CacheFactory create(Provider eventEmitterProvider) {
        return new CacheFactory(eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("CacheFactory");
    }
}
