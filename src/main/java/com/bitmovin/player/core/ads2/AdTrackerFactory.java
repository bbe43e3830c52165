package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adTrackerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdTrackerFactory implements Factory {
    private final Provider adConfigProvider;
    private final Provider eventEmitterProvider;

    private AdTrackerFactory(Provider adConfigProvider, Provider eventEmitterProvider) {
        this.adConfigProvider = adConfigProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdTrackerFactory create(Provider adConfigProvider, Provider eventEmitterProvider) {
        return new AdTrackerFactory(adConfigProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdTrackerFactory");
    }
}
