package com.bitmovin.player.core.bitrate;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's bitrateConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceBitrateConfigFactory implements Factory {


    private SourceBitrateConfigFactory() {

    }

    public static SourceBitrateConfigFactory create() {
        return new SourceBitrateConfigFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceBitrateConfigFactory");
    }
}
