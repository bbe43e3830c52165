/*
 * Creates a ContextDataSourceProvider from the injected Android context, an initial transfer
 * listener and a base DataSource.Factory. createDataSource gets the context from the provider on
 * each call. The static newInstance takes a context the caller already has.
 */
package com.bitmovin.player.core.http;

import android.content.Context;

import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.TransferListener;

import dagger.internal.Provider;

public final class RoutingDataSourceFactory {
    /**
     * The provider is kept instead of a Context and queried per call, so each created object gets
     * whatever the provider returns at that time.
     */
    private final Provider contextProvider;

    private RoutingDataSourceFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public ContextDataSourceProvider createDataSource(TransferListener initialTransferListener, DataSource.Factory baseDataSourceFactory) {
        return newInstance((Context) contextProvider.get(), initialTransferListener, baseDataSourceFactory);
    }

    public static RoutingDataSourceFactory create(Provider contextProvider) {
        return new RoutingDataSourceFactory(contextProvider);
    }

    public static ContextDataSourceProvider newInstance(Context appContext, TransferListener initialTransferListener, DataSource.Factory baseDataSourceFactory) {
        return new ContextDataSourceProvider(appContext, initialTransferListener, baseDataSourceFactory);
    }
}
