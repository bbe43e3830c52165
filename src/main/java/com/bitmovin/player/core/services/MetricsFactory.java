/*
 * Dagger factory without inputs: create() makes the factory, and each get() returns a new
 * TimeProvider.
 */
package com.bitmovin.player.core.services;

import com.bitmovin.player.core.time.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the device's clocks.
 */
public final class MetricsFactory implements Factory<TimeProvider> {


    private MetricsFactory() {

    }

    public static MetricsFactory create() {
        return new MetricsFactory();
    }

    @Override
    public TimeProvider get() {
        // No instance is shared between calls.
        return new TimeProvider();
    }
}
