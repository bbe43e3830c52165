package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's cacheDataSourceFactory binding (core/di/PlayerComponentFactory).
 */
public final class CacheDataSourceFactory implements Factory {


    private CacheDataSourceFactory() {

    }

    public static CacheDataSourceFactory create() {
        return new CacheDataSourceFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("CacheDataSourceFactory");
    }
}
