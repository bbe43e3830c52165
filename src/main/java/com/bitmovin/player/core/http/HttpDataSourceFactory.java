package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Gives the CachingDataSourceFactory, which makes the HTTP data source factories.
 */
public final class HttpDataSourceFactory implements Factory {


    private HttpDataSourceFactory() {

    }

    public static HttpDataSourceFactory create() {
        return new HttpDataSourceFactory();
    }

    @Override
    public Object get() {
        return CachingDataSourceFactory.getInstance();
    }
}
