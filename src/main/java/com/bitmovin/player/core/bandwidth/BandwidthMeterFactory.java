package com.bitmovin.player.core.bandwidth;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's bandwidthProvider binding (core/di/PlayerComponentFactory).
 */
public final class BandwidthMeterFactory implements Factory {
    private final Provider contextProvider;
    private final Provider eventEmitterProvider;

    private BandwidthMeterFactory(Provider contextProvider, Provider eventEmitterProvider) {
        this.contextProvider = contextProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static BandwidthMeterFactory create(Provider contextProvider, Provider eventEmitterProvider) {
        return new BandwidthMeterFactory(contextProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("BandwidthMeterFactory");
    }
}
