package com.bitmovin.player.core.adconfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adClockProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdClockFactory implements Factory {


    private AdClockFactory() {

    }

    public static AdClockFactory create() {
        return new AdClockFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdClockFactory");
    }
}
