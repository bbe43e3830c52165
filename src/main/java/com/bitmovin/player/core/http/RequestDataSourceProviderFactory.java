package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's requestDataSourceProvider binding (core/di/PlayerComponentFactory).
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
    public Object get() {
        throw new UnsupportedOperationException("RequestDataSourceProviderFactory");
    }
}
