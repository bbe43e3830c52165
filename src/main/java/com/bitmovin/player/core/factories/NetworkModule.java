package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's networkSettingsProvider binding (core/di/PlayerComponentFactory).
 */
public final class NetworkModule implements Factory {
    private final ConfigModule configModule;

    private NetworkModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static NetworkModule create(ConfigModule configModule) {
        return new NetworkModule(configModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("NetworkModule");
    }
}
