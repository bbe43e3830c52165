package com.bitmovin.player.core.audio;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's exoPlayerMetricsProvider binding (core/di/PlayerComponentFactory).
 */
public final class ExoPlayerMetricsFactory implements Factory {
    private final Provider exoPlayerProvider;
    private final Provider metricsProvider;

    private ExoPlayerMetricsFactory(Provider exoPlayerProvider, Provider metricsProvider) {
        this.exoPlayerProvider = exoPlayerProvider;
        this.metricsProvider = metricsProvider;
    }

    public static ExoPlayerMetricsFactory create(Provider exoPlayerProvider, Provider metricsProvider) {
        return new ExoPlayerMetricsFactory(exoPlayerProvider, metricsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ExoPlayerMetricsFactory");
    }
}
