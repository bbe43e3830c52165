/*
 * Implements NetworkPathFallbackFactoryCreator by forwarding each create call, with its arguments
 * in the same order, to the wrapped HttpSourceFactory.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.HttpDataSource;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.player.core.deficiency.WarningCallback;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class HttpSourceFactoryAdapter implements NetworkPathFallbackDataSourceFactory.NetworkPathFallbackFactoryCreator {
    /**
     * Set once in the constructor; the adapter holds no other state.
     */
    private final HttpSourceFactory httpSourceFactory;

    HttpSourceFactoryAdapter(HttpSourceFactory httpSourceFactory) {
        this.httpSourceFactory = httpSourceFactory;
    }

    @Override
    public NetworkPathFallbackDataSourceFactory create(TransferListener transferListener, WarningCallback eventEmitter, HttpDataSource.Factory baseDataSourceFactory) {
        return httpSourceFactory.createSource(transferListener, eventEmitter, baseDataSourceFactory);
    }

    public static Provider create(HttpSourceFactory httpSourceFactory) {
        // InstanceFactory returns this one adapter from every get, so all users share it.
        return InstanceFactory.create(new HttpSourceFactoryAdapter(httpSourceFactory));
    }
}
