/*
 * Does not build the source's LoaderFactory: get returns whatever mediaSourceConfigProvider
 * yields, cast to LoaderFactory. The source's network loads therefore go through the object that
 * this provider gives.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.core.mediasource.LoaderFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields the source's LoaderFactory, through which its network loads are joined.
 */
public final class NetworkSourceFactory implements Factory<LoaderFactory> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider mediaSourceConfigProvider;

    private NetworkSourceFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider mediaSourceConfigProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.mediaSourceConfigProvider = mediaSourceConfigProvider;
    }

    public static NetworkSourceFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider mediaSourceConfigProvider) {
        return new NetworkSourceFactory(sourceIdProvider, sourceStoreProvider, mediaSourceConfigProvider);
    }

    /**
     * The cast is needed because the provider is raw. A result of another type throws
     * ClassCastException here, and a null result is returned as null.
     */
    @Override
    public LoaderFactory get() {
        return (LoaderFactory) mediaSourceConfigProvider.get();
    }
}
