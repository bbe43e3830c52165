/*
 * Dagger factory that on each get() builds a VastDataSourceFactory by passing the data source
 * registry and the event emitter, cast from its two raw providers, to
 * AdRepositoryFactory.newInstance. Its Factory type is raw, so callers that hold it only as a
 * Factory see get() returning Object.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.http.DataSourceFactoryCreator;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's VastDataSourceFactory, through which the VAST client, the ad tracker and the VAST loading fetch over the data source registry.
 */
public final class AdRequestHandlerFactory implements Factory {
    private final Provider dataSourceRegistryProvider;
    private final Provider eventEmitterProvider;

    private AdRequestHandlerFactory(Provider dataSourceRegistryProvider, Provider eventEmitterProvider) {
        this.dataSourceRegistryProvider = dataSourceRegistryProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdRequestHandlerFactory create(Provider dataSourceRegistryProvider, Provider eventEmitterProvider) {
        return new AdRequestHandlerFactory(dataSourceRegistryProvider, eventEmitterProvider);
    }

    @Override
    public VastDataSourceFactory get() {
        // The casts run when get() is called, so a wrongly bound provider surfaces here as a
        // ClassCastException.
        return AdRepositoryFactory.newInstance((DataSourceFactoryCreator) dataSourceRegistryProvider.get(),
                (EventEmitter2) eventEmitterProvider.get());
    }
}
