/*
 * Fulfils ContextDataSourceProvider.Factory2 by forwarding create to
 * RoutingDataSourceFactory.createDataSource. It also wraps a single adapter in a Dagger provider.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.TransferListener;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RoutingDataSourceFactoryAdapter implements ContextDataSourceProvider.Factory2 {
    private final RoutingDataSourceFactory routingDataSourceFactory;

    /**
     * The constructor is package-private; outside code gets adapters through the static create.
     */
    RoutingDataSourceFactoryAdapter(RoutingDataSourceFactory routingDataSourceFactory) {
        this.routingDataSourceFactory = routingDataSourceFactory;
    }

    @Override
    public ContextDataSourceProvider create(TransferListener initialTransferListener, DataSource.Factory baseDataSourceFactory) {
        return routingDataSourceFactory.createDataSource(initialTransferListener, baseDataSourceFactory);
    }

    public static Provider create(RoutingDataSourceFactory routingDataSourceFactory) {
        // InstanceFactory hands out this one adapter on every get, so its wrapped factory is
        // shared by all users.
        return InstanceFactory.create(new RoutingDataSourceFactoryAdapter(routingDataSourceFactory));
    }
}
