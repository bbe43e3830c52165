/*
 * On each get(), passes the values of two providers, a data source factory creator and the event
 * emitter, to AssetListLoaderFactory.newInstance to make the HLS asset list loader.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.http.DataSourceFactoryCreator;
import com.bitmovin.player.core.interstitial.AssetListLoaderFactory;
import com.bitmovin.player.core.interstitial.HlsAssetListLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the interstitials' asset list fetcher, an HlsAssetListLoader.
 */
public final class ImaNetworkFactory implements Factory<HlsAssetListLoader> {
    private final Provider dataSourceRegistryProvider;
    private final Provider eventEmitterProvider;

    private ImaNetworkFactory(Provider dataSourceRegistryProvider, Provider eventEmitterProvider) {
        this.dataSourceRegistryProvider = dataSourceRegistryProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static ImaNetworkFactory create(Provider dataSourceRegistryProvider, Provider eventEmitterProvider) {
        return new ImaNetworkFactory(dataSourceRegistryProvider, eventEmitterProvider);
    }

    @Override
    public HlsAssetListLoader get() {
        // dataSourceRegistryProvider must yield a DataSourceFactoryCreator and
        // eventEmitterProvider an EventEmitter2; either cast fails with a ClassCastException when
        // the binding gives another type.
        return AssetListLoaderFactory.newInstance((DataSourceFactoryCreator) dataSourceRegistryProvider.get(),
                (EventEmitter2) eventEmitterProvider.get());
    }
}
