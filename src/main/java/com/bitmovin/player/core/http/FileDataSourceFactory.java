package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the default HTTP factory provider of the playlist's composite HTTP factory selector.
 */
public final class FileDataSourceFactory implements Factory {


    private FileDataSourceFactory() {

    }

    public static FileDataSourceFactory create() {
        return new FileDataSourceFactory();
    }

    @Override
    public DefaultHttpDataSourceFactoryProvider get() {
        return ComponentFactory.newInstance();
    }
}
