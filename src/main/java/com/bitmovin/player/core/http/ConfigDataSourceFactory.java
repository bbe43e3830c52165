package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's configDataSourceFactory binding (core/di/PlayerComponentFactory).
 */
public final class ConfigDataSourceFactory implements Factory {
    private final Provider configProvider;

    private ConfigDataSourceFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static ConfigDataSourceFactory create(Provider configProvider) {
        return new ConfigDataSourceFactory(configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ConfigDataSourceFactory");
    }
}
