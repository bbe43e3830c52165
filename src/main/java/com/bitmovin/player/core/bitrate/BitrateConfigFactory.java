package com.bitmovin.player.core.bitrate;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's bitrateConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class BitrateConfigFactory implements Factory {


    private BitrateConfigFactory() {

    }

    public static BitrateConfigFactory create() {
        return new BitrateConfigFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("BitrateConfigFactory");
    }
}
