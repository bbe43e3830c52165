/*
 * A dependency-injection factory with no inputs whose get() returns a brand-new TimeProvider each
 * time, so callers sharing one instance must arrange that themselves.
 */
package com.bitmovin.player.core.timer;

import com.bitmovin.player.core.time.TimeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the device clocks' TimeProvider.
 */
public final class ClockFactory implements Factory {


    private ClockFactory() {

    }

    public static ClockFactory create() {
        return new ClockFactory();
    }

    @Override
    public Object get() {
        return new TimeProvider();
    }
}
