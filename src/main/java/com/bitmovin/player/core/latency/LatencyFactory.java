package com.bitmovin.player.core.latency;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's latencyProvider binding (core/di/PlayerComponentFactory).
 */
public final class LatencyFactory implements Factory {
    private final Provider eventEmitterProvider;

    private LatencyFactory(Provider eventEmitterProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static LatencyFactory create(Provider eventEmitterProvider) {
        return new LatencyFactory(eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LatencyFactory");
    }
}
