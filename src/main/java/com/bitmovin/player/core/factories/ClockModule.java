package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adClockProvider binding (core/di/PlayerComponentFactory).
 */
public final class ClockModule implements Factory {
    private final Provider adCoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider adResolverProvider;

    private ClockModule(Provider adCoreProvider, Provider eventEmitterProvider, Provider adResolverProvider) {
        this.adCoreProvider = adCoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.adResolverProvider = adResolverProvider;
    }

    public static ClockModule provide(Provider adCoreProvider, Provider eventEmitterProvider, Provider adResolverProvider) {
        return new ClockModule(adCoreProvider, eventEmitterProvider, adResolverProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ClockModule");
    }
}
