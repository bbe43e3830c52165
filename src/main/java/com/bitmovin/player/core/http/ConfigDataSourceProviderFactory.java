package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's configDataSourceProvider binding (core/di/PlayerComponentFactory).
 */
public final class ConfigDataSourceProviderFactory implements Factory {
    private final ConfigDataSourceFactory configDataSourceFactory;

    private ConfigDataSourceProviderFactory(ConfigDataSourceFactory configDataSourceFactory) {
        this.configDataSourceFactory = configDataSourceFactory;
    }

    public static ConfigDataSourceProviderFactory create(ConfigDataSourceFactory configDataSourceFactory) {
        return new ConfigDataSourceProviderFactory(configDataSourceFactory);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ConfigDataSourceProviderFactory");
    }
}
