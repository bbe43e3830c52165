package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's compositeDataSourceProvider binding (core/di/PlayerComponentFactory).
 */
public final class CompositeDataSourceFactory implements Factory {
    private final Provider defaultDataSourceProvider;
    private final Provider httpDataSourceProvider;
    private final Provider fileDataSourceProvider;

    private CompositeDataSourceFactory(Provider defaultDataSourceProvider, Provider httpDataSourceProvider, Provider fileDataSourceProvider) {
        this.defaultDataSourceProvider = defaultDataSourceProvider;
        this.httpDataSourceProvider = httpDataSourceProvider;
        this.fileDataSourceProvider = fileDataSourceProvider;
    }

    public static CompositeDataSourceFactory create(Provider defaultDataSourceProvider, Provider httpDataSourceProvider, Provider fileDataSourceProvider) {
        return new CompositeDataSourceFactory(defaultDataSourceProvider, httpDataSourceProvider, fileDataSourceProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("CompositeDataSourceFactory");
    }
}
