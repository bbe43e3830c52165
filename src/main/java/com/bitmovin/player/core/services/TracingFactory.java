package com.bitmovin.player.core.services;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's tracingProvider binding (core/di/PlayerComponentFactory).
 */
public final class TracingFactory implements Factory {
    private final Provider contextProvider;

    private TracingFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TracingFactory create(Provider contextProvider) {
        return new TracingFactory(contextProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TracingFactory");
    }
}
