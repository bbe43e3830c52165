package com.bitmovin.player.core.bandwidth;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player scope's cast player: none, as a cast player plays a loaded playlist's sources
 * (its consumers take a CastPlayer that may be null).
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
        return null;
    }
}
