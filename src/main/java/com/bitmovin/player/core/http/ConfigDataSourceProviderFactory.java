/*
 * Wraps what a ConfigDataSourceFactory yields in a ConfiguredSourceFactoryAdapter, which the
 * playlist uses as its preprocessing HTTP factory provider.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's PreprocessingHttpDataSourceFactoryProvider over the ConfiguredSourceFactory.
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
    public ConfiguredSourceFactoryAdapter get() {
        // A new adapter on each call, around the ConfiguredSourceFactory that
        // ConfigDataSourceFactory.get() builds from its config provider at that moment.
        return new ConfiguredSourceFactoryAdapter((ConfiguredSourceFactory) configDataSourceFactory.get());
    }
}
