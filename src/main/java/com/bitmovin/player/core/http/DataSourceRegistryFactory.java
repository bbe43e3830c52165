package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's dataSourceRegistryProvider binding (core/di/PlayerComponentFactory).
 */
public final class DataSourceRegistryFactory implements Factory {
    private final Provider contextProvider;
    private final Provider rendererProvider;
    private final Provider compositeDataSourceProvider;
    private final Provider cacheDataSourceProvider;
    private final Provider configDataSourceProvider;
    private final Provider requestDataSourceProvider;
    private final Provider routingDataSourceProvider;

    private DataSourceRegistryFactory(Provider contextProvider, Provider rendererProvider, Provider compositeDataSourceProvider, Provider cacheDataSourceProvider, Provider configDataSourceProvider, Provider requestDataSourceProvider, Provider routingDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.rendererProvider = rendererProvider;
        this.compositeDataSourceProvider = compositeDataSourceProvider;
        this.cacheDataSourceProvider = cacheDataSourceProvider;
        this.configDataSourceProvider = configDataSourceProvider;
        this.requestDataSourceProvider = requestDataSourceProvider;
        this.routingDataSourceProvider = routingDataSourceProvider;
    }

    public static DataSourceRegistryFactory create(Provider contextProvider, Provider rendererProvider, Provider compositeDataSourceProvider, Provider cacheDataSourceProvider, Provider configDataSourceProvider, Provider requestDataSourceProvider, Provider routingDataSourceProvider) {
        return new DataSourceRegistryFactory(contextProvider, rendererProvider, compositeDataSourceProvider, cacheDataSourceProvider, configDataSourceProvider, requestDataSourceProvider, routingDataSourceProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("DataSourceRegistryFactory");
    }
}
