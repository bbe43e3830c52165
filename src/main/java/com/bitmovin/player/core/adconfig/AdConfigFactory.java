package com.bitmovin.player.core.adconfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdConfigFactory implements Factory {


    private AdConfigFactory() {

    }

    public static AdConfigFactory create() {
        return new AdConfigFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdConfigFactory");
    }
}
