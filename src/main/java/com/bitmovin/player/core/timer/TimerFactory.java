package com.bitmovin.player.core.timer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's timerProvider binding (core/di/PlayerComponentFactory).
 */
public final class TimerFactory implements Factory {
    private final Provider eventEmitterProvider;
    private final Provider sourceProvider;
    private final Provider clockProvider;

    private TimerFactory(Provider eventEmitterProvider, Provider sourceProvider, Provider clockProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceProvider = sourceProvider;
        this.clockProvider = clockProvider;
    }

    public static TimerFactory create(Provider eventEmitterProvider, Provider sourceProvider, Provider clockProvider) {
        return new TimerFactory(eventEmitterProvider, sourceProvider, clockProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TimerFactory");
    }
}
