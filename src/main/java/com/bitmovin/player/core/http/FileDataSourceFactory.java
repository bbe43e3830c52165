package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's compositeDataSourceProvider binding (core/di/PlayerComponentFactory).
 */
public final class FileDataSourceFactory implements Factory {


    private FileDataSourceFactory() {

    }

    public static FileDataSourceFactory create() {
        return new FileDataSourceFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("FileDataSourceFactory");
    }
}
