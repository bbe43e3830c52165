package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the Cronet HTTP factory provider of the playlist's composite HTTP factory selector.
 */
public final class DefaultDataSourceFactory implements Factory {


    private DefaultDataSourceFactory() {

    }

    public static DefaultDataSourceFactory create() {
        return new DefaultDataSourceFactory();
    }

    @Override
    public CronetDataSourceFactoryProvider get() {
        return DefaultComponentFactory.newInstance();
    }
}
