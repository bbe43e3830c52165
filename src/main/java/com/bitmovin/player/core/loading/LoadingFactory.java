/*
 * Gives the DefaultDataSourceFactoryHolderProvider that CoreFactory.newInstance builds from the
 * Android Context, the PlayerConfig and a DataSourceFactoryCreator. Each get call reads the three
 * providers again and asks for a new one.
 */
package com.bitmovin.player.core.loading;

import android.content.Context;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.datasource.CoreFactory;
import com.bitmovin.player.core.datasource.DefaultDataSourceFactoryHolderProvider;
import com.bitmovin.player.core.http.DataSourceFactoryCreator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's data source factories over the playlist's data source registry.
 */
public final class LoadingFactory implements Factory<DefaultDataSourceFactoryHolderProvider> {
    /**
     * Yields the Android Context, handed first to CoreFactory.
     */
    private final Provider contextProvider;
    private final Provider configProvider;
    /**
     * Yields the DataSourceFactoryCreator, passed third to CoreFactory.
     */
    private final Provider dataSourceRegistryProvider;

    private LoadingFactory(Provider contextProvider, Provider configProvider, Provider dataSourceRegistryProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.dataSourceRegistryProvider = dataSourceRegistryProvider;
    }

    public static LoadingFactory create(Provider contextProvider, Provider configProvider, Provider dataSourceRegistryProvider) {
        return new LoadingFactory(contextProvider, configProvider, dataSourceRegistryProvider);
    }

    @Override
    public DefaultDataSourceFactoryHolderProvider get() {
        // A provider bound to another type fails its cast here with ClassCastException, before
        // CoreFactory is called.
        return CoreFactory.newInstance((Context) contextProvider.get(), (PlayerConfig) configProvider.get(),
                (DataSourceFactoryCreator) dataSourceRegistryProvider.get());
    }
}
