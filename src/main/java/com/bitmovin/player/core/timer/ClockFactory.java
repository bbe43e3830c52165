package com.bitmovin.player.core.timer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's clockProvider binding (core/di/PlayerComponentFactory).
 */
public final class ClockFactory implements Factory {


    private ClockFactory() {

    }

    public static ClockFactory create() {
        return new ClockFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ClockFactory");
    }
}
