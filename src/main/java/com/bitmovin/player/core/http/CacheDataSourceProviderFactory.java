/*
 * Wraps the HttpSourceFactory from a CacheDataSourceFactory in an HttpSourceFactoryAdapter, which
 * the playlist takes as its network path fallback creator.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's NetworkPathFallbackFactoryCreator over the HttpSourceFactory.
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
    public HttpSourceFactoryAdapter get() {
        // Each call makes a new adapter, but the factory inside is whatever CacheDataSourceFactory
        // returns, which is HttpSourceFactory.getInstance().
        return new HttpSourceFactoryAdapter((HttpSourceFactory) cacheDataSourceFactory.get());
    }
}
