package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's adsProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdsFactory implements Factory {
    private final Provider eventEmitterProvider;

    private AdsFactory(Provider eventEmitterProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdsFactory create(Provider eventEmitterProvider) {
        return new AdsFactory(eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdsFactory");
    }
}
