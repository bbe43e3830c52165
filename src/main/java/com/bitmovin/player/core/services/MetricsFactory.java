package com.bitmovin.player.core.services;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's metricsProvider binding (core/di/PlayerComponentFactory).
 */
public final class MetricsFactory implements Factory {


    private MetricsFactory() {

    }

    public static MetricsFactory create() {
        return new MetricsFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MetricsFactory");
    }
}
