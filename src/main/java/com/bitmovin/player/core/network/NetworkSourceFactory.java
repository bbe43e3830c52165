package com.bitmovin.player.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's networkSourceProvider binding (core/di/PlayerComponentFactory).
 */
public final class NetworkSourceFactory implements Factory {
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

    @Override
    public Object get() {
        throw new UnsupportedOperationException("NetworkSourceFactory");
    }
}
