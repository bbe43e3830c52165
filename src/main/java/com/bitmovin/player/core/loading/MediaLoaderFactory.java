package com.bitmovin.player.core.loading;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaLoaderProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaLoaderFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider configProvider;
    private final Provider mainHandlerProvider;
    private final Provider playlistBuilderProvider;
    private final Provider mediaSourceProvider;
    private final Provider loadingProvider;
    private final Provider loadingConfigProvider;
    private final Provider loadErrorHandlerProvider;
    private final Provider mediaEventsProvider;
    private final Provider playerAdapterProvider;
    private final Provider loadControlProvider;
    private final Provider sourceStoreProvider;
    private final Provider playbackProvider;
    private final Provider mediaSourceBuilderProvider;

    private MediaLoaderFactory(Provider sourceIdProvider, Provider configProvider, Provider mainHandlerProvider, Provider playlistBuilderProvider, Provider mediaSourceProvider, Provider loadingProvider, Provider loadingConfigProvider, Provider loadErrorHandlerProvider, Provider mediaEventsProvider, Provider playerAdapterProvider, Provider loadControlProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider mediaSourceBuilderProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.configProvider = configProvider;
        this.mainHandlerProvider = mainHandlerProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.loadingProvider = loadingProvider;
        this.loadingConfigProvider = loadingConfigProvider;
        this.loadErrorHandlerProvider = loadErrorHandlerProvider;
        this.mediaEventsProvider = mediaEventsProvider;
        this.playerAdapterProvider = playerAdapterProvider;
        this.loadControlProvider = loadControlProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.playbackProvider = playbackProvider;
        this.mediaSourceBuilderProvider = mediaSourceBuilderProvider;
    }

    public static MediaLoaderFactory create(Provider sourceIdProvider, Provider configProvider, Provider mainHandlerProvider, Provider playlistBuilderProvider, Provider mediaSourceProvider, Provider loadingProvider, Provider loadingConfigProvider, Provider loadErrorHandlerProvider, Provider mediaEventsProvider, Provider playerAdapterProvider, Provider loadControlProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider mediaSourceBuilderProvider) {
        return new MediaLoaderFactory(sourceIdProvider, configProvider, mainHandlerProvider, playlistBuilderProvider, mediaSourceProvider, loadingProvider, loadingConfigProvider, loadErrorHandlerProvider, mediaEventsProvider, playerAdapterProvider, loadControlProvider, sourceStoreProvider, playbackProvider, mediaSourceBuilderProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaLoaderFactory");
    }
}
