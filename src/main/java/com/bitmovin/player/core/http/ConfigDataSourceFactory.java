/*
 * Keeps the player config provider and passes it on to ConfiguredSourceFactory.create on each
 * get().
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ConfiguredSourceFactory, which makes preprocessing HTTP factories with the player config.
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
    public ConfiguredSourceFactory get() {
        // The provider itself is handed on, not its value, so this get() never reads the config.
        return ConfiguredSourceFactory.create(configProvider);
    }
}
