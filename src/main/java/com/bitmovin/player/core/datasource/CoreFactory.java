/*
 * Dagger factory that produces a DefaultDataSourceFactoryHolderProvider from three injected
 * providers. A graph obtains the factory through create. Each get call then pulls the current
 * context, player config and DataSourceFactoryCreator from those providers and hands them to
 * newInstance, which calls the constructor directly.
 */
package com.bitmovin.player.core.datasource;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.http.DataSourceFactoryCreator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreFactory implements Factory<DefaultDataSourceFactoryHolderProvider> {

    private final Provider<Context> contextProvider;
    private final Provider<PlayerConfig> configProvider;
    private final Provider<DataSourceFactoryCreator> dependencyProvider;

    /**
     * Private, so instances come only from create.
     */
    private CoreFactory(Provider<Context> contextProvider,
                        Provider<PlayerConfig> configProvider,
                        Provider<DataSourceFactoryCreator> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public DefaultDataSourceFactoryHolderProvider get() {
        // Nothing is cached here, so two get calls query the providers twice and return two
        // separate objects.
        return newInstance(contextProvider.get(), configProvider.get(), dependencyProvider.get());
    }

    public static CoreFactory create(Provider<Context> contextProvider, Provider<PlayerConfig> configProvider, Provider<DataSourceFactoryCreator> dependencyProvider) {
        return new CoreFactory(contextProvider, configProvider, dependencyProvider);
    }

    /**
     * Static, so a caller can build the holder provider from plain values without Provider
     * wrappers; the arguments pass through unchanged and in order.
     */
    public static DefaultDataSourceFactoryHolderProvider newInstance(Context context, PlayerConfig config, DataSourceFactoryCreator dependency) {
        return new DefaultDataSourceFactoryHolderProvider(context, config, dependency);
    }
}
