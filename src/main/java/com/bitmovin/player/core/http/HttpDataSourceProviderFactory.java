/*
 * Wraps the CachingDataSourceFactory from an HttpDataSourceFactory in a
 * CachingDataSourceFactoryAdapter, the creator of custom HTTP data source factories.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the sticky-redirect HTTP factory creator (CachingDataSourceFactoryAdapter) of the playlist's composite HTTP factory selector.
 */
public final class HttpDataSourceProviderFactory implements Factory {
    private final HttpDataSourceFactory httpDataSourceFactory;

    private HttpDataSourceProviderFactory(HttpDataSourceFactory httpDataSourceFactory) {
        this.httpDataSourceFactory = httpDataSourceFactory;
    }

    public static HttpDataSourceProviderFactory create(HttpDataSourceFactory httpDataSourceFactory) {
        return new HttpDataSourceProviderFactory(httpDataSourceFactory);
    }

    @Override
    public CustomHttpDataSourceFactory.CustomHttpDataSourceFactoryCreator get() {
        // HttpDataSourceFactory.get() is typed Object, so this cast to CachingDataSourceFactory is
        // what ties the two; each call makes a new adapter over
        // CachingDataSourceFactory.getInstance().
        return new CachingDataSourceFactoryAdapter((CachingDataSourceFactory) httpDataSourceFactory.get());
    }
}
