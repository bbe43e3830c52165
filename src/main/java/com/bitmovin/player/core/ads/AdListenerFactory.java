package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adListenerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdListenerFactory implements Factory {
    private final Provider eventEmitterProvider;

    private AdListenerFactory(Provider eventEmitterProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdListenerFactory create(Provider eventEmitterProvider) {
        return new AdListenerFactory(eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdListenerFactory");
    }
}
