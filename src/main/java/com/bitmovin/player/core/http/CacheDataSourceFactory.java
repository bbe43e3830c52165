package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Gives the shared HttpSourceFactory, which builds the playlist's network path fallback factories.
 */
public final class CacheDataSourceFactory implements Factory {


    private CacheDataSourceFactory() {

    }

    public static CacheDataSourceFactory create() {
        return new CacheDataSourceFactory();
    }

    @Override
    public HttpSourceFactory get() {
        return HttpSourceFactory.getInstance();
    }
}
