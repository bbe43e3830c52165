/*
 * Collects seven providers and, on each get(), asks every one of them for its value and passes
 * those in a fixed order to DataSourceFactoryProvider.newInstance, which returns the playlist's
 * network data source factory.
 */
package com.bitmovin.player.core.http;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's DefaultNetworkDataSourceFactory, which layers the HTTP, fallback, preprocessing, tracking and routing factories.
 */
public final class DataSourceRegistryFactory implements Factory {
    /**
     * Untyped providers: get() casts each value, so a provider bound to the wrong type fails with
     * a ClassCastException on get(), not at create().
     */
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
    public DefaultNetworkDataSourceFactory get() {
        // Provider to type: context gives the Context, renderer the
        // TransferTrackingBandwidthMeter, composite the HttpDataSourceFactoryProvider, cache the
        // network path fallback creator, config the preprocessing provider, request the tracking
        // creator and routing the ContextDataSourceProvider.Factory2; swapping two arguments
        // breaks the casts.
        return DataSourceFactoryProvider.newInstance((Context) contextProvider.get(),
                (TransferTrackingBandwidthMeter) rendererProvider.get(),
                (HttpDataSourceFactoryProvider) compositeDataSourceProvider.get(),
                (NetworkPathFallbackDataSourceFactory.NetworkPathFallbackFactoryCreator) cacheDataSourceProvider.get(),
                (PreprocessingHttpDataSourceFactory.PreprocessingHttpDataSourceFactoryProvider) configDataSourceProvider.get(),
                (TrackingDataSourceFactory.TrackingFactoryCreator) requestDataSourceProvider.get(),
                (ContextDataSourceProvider.Factory2) routingDataSourceProvider.get());
    }
}
