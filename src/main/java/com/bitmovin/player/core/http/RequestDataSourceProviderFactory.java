/*
 * Makes a RequestDataSourceFactoryAdapter around a RequestDataSourceFactory, giving the tracking
 * factory creator the playlist uses.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's TrackingFactoryCreator over the RequestDataSourceFactory.
 */
public final class RequestDataSourceProviderFactory implements Factory {
    private final RequestDataSourceFactory requestDataSourceFactory;

    private RequestDataSourceProviderFactory(RequestDataSourceFactory requestDataSourceFactory) {
        this.requestDataSourceFactory = requestDataSourceFactory;
    }

    public static RequestDataSourceProviderFactory create(RequestDataSourceFactory requestDataSourceFactory) {
        return new RequestDataSourceProviderFactory(requestDataSourceFactory);
    }

    @Override
    public RequestDataSourceFactoryAdapter get() {
        // The adapter gets the RequestDataSourceFactory object itself, not a value from its get();
        // each call makes a new adapter over that one held object.
        return new RequestDataSourceFactoryAdapter(requestDataSourceFactory);
    }
}
