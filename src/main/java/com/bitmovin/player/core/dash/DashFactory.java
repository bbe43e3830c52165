package com.bitmovin.player.core.dash;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's dashProvider binding (core/di/PlayerComponentFactory).
 */
public final class DashFactory implements Factory {
    private final Provider timerProvider;

    private DashFactory(Provider timerProvider) {
        this.timerProvider = timerProvider;
    }

    public static DashFactory create(Provider timerProvider) {
        return new DashFactory(timerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("DashFactory");
    }
}
