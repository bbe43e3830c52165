package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's trackingProvider binding (core/di/PlayerComponentFactory).
 */
public final class TrackingModule implements Factory {
    private final ConfigModule configModule;

    private TrackingModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static TrackingModule create(ConfigModule configModule) {
        return new TrackingModule(configModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TrackingModule");
    }
}
