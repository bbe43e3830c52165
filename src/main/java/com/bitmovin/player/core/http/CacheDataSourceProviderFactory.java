package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's cacheDataSourceProvider binding (core/di/PlayerComponentFactory).
 */
public final class CacheDataSourceProviderFactory implements Factory {
    private final CacheDataSourceFactory cacheDataSourceFactory;

    private CacheDataSourceProviderFactory(CacheDataSourceFactory cacheDataSourceFactory) {
        this.cacheDataSourceFactory = cacheDataSourceFactory;
    }

    public static CacheDataSourceProviderFactory create(CacheDataSourceFactory cacheDataSourceFactory) {
        return new CacheDataSourceProviderFactory(cacheDataSourceFactory);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("CacheDataSourceProviderFactory");
    }
}
