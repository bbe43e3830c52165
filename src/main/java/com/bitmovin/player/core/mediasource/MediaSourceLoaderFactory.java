package com.bitmovin.player.core.mediasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaSourceLoaderProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaSourceLoaderFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider configProvider;
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider sourceConfigProvider;
    private final Provider drmServiceProvider;
    private final Provider sourceEventsProvider;

    private MediaSourceLoaderFactory(Provider sourceIdProvider, Provider configProvider, Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider sourceConfigProvider, Provider drmServiceProvider, Provider sourceEventsProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.configProvider = configProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.drmServiceProvider = drmServiceProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static MediaSourceLoaderFactory create(Provider sourceIdProvider, Provider configProvider, Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider sourceConfigProvider, Provider drmServiceProvider, Provider sourceEventsProvider) {
        return new MediaSourceLoaderFactory(sourceIdProvider, configProvider, playlistStoreProvider, playlistBuilderProvider, sourceConfigProvider, drmServiceProvider, sourceEventsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaSourceLoaderFactory");
    }
}
