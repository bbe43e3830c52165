package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's httpDataSourceFactory binding (core/di/PlayerComponentFactory).
 */
public final class HttpDataSourceFactory implements Factory {


    private HttpDataSourceFactory() {

    }

    public static HttpDataSourceFactory create() {
        return new HttpDataSourceFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("HttpDataSourceFactory");
    }
}
