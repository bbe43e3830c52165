package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adBreakControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdBreakConfigFactory implements Factory {


    private AdBreakConfigFactory() {

    }

    public static AdBreakConfigFactory create() {
        return new AdBreakConfigFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdBreakConfigFactory");
    }
}
