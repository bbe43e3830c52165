package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's httpDataSourceProvider binding (core/di/PlayerComponentFactory).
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
    public Object get() {
        throw new UnsupportedOperationException("HttpDataSourceProviderFactory");
    }
}
