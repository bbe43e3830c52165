package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's timeProvider binding (core/di/PlayerComponentFactory).
 */
public final class TimeModule implements Factory {


    private TimeModule() {

    }

    public static TimeModule create() {
        return new TimeModule();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TimeModule");
    }
}
