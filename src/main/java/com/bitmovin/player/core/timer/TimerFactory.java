/*
 * A dependency-injection factory whose get() builds a new ClockService around the TimeProvider
 * taken from the clock provider. It returns a fresh service on every call, typed as Object. The
 * factory is made through create, since its constructor is private.
 */
package com.bitmovin.player.core.timer;

import com.bitmovin.player.core.admanager.ClockService;
import com.bitmovin.player.core.time.TimeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the player's ClockService.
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
        // The clock provider must yield a TimeProvider, or the cast throws a ClassCastException.
        return new ClockService((TimeProvider) clockProvider.get());
    }
}
