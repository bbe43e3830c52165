package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's compositeDataSourceProvider binding (core/di/PlayerComponentFactory).
 */
public final class DefaultDataSourceFactory implements Factory {


    private DefaultDataSourceFactory() {

    }

    public static DefaultDataSourceFactory create() {
        return new DefaultDataSourceFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("DefaultDataSourceFactory");
    }
}
