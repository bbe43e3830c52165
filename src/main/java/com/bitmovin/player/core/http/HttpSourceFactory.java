/*
 * Creates a new NetworkPathFallbackDataSourceFactory from a transfer listener, a warning callback
 * and a base HTTP factory. Callers can go through either the shared instance or the static create,
 * and neither keeps any state between calls.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.HttpDataSource;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.player.core.deficiency.WarningCallback;

public final class HttpSourceFactory {

    public NetworkPathFallbackDataSourceFactory createSource(
        TransferListener transferListener,
        WarningCallback eventEmitter,
        HttpDataSource.Factory baseDataSourceFactory
    ) {
        // The instance method and the static create do the same work; the instance form lets
        // HttpSourceFactoryAdapter hold this factory as an object.
        return create(
            transferListener,
            eventEmitter,
            baseDataSourceFactory
        );
    }

    public static HttpSourceFactory getInstance() {
        return Holder.instance;
    }

    public static NetworkPathFallbackDataSourceFactory create(
        TransferListener transferListener,
        WarningCallback eventEmitter,
        HttpDataSource.Factory baseDataSourceFactory
    ) {
        return new NetworkPathFallbackDataSourceFactory(
            transferListener,
            eventEmitter,
            baseDataSourceFactory
        );
    }

    private abstract static class Holder {
        static final HttpSourceFactory instance = new HttpSourceFactory();
    }
}
