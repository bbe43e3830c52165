package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adLoaderProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdModule implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider playlistScopeProvider;
    private final Provider configProvider;
    private final Provider adPlayerProvider;
    private final Provider adClockProvider;
    private final Provider metadataProvider;
    private final Provider adListenerProvider;
    private final Provider adCacheProvider;
    private final Provider adDownloadProvider;
    private final Provider playlistBuilderProvider;

    private AdModule(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playlistScopeProvider, Provider configProvider, Provider adPlayerProvider, Provider adClockProvider, Provider metadataProvider, Provider adListenerProvider, Provider adCacheProvider, Provider adDownloadProvider, Provider playlistBuilderProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistScopeProvider = playlistScopeProvider;
        this.configProvider = configProvider;
        this.adPlayerProvider = adPlayerProvider;
        this.adClockProvider = adClockProvider;
        this.metadataProvider = metadataProvider;
        this.adListenerProvider = adListenerProvider;
        this.adCacheProvider = adCacheProvider;
        this.adDownloadProvider = adDownloadProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static AdModule create(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playlistScopeProvider, Provider configProvider, Provider adPlayerProvider, Provider adClockProvider, Provider metadataProvider, Provider adListenerProvider, Provider adCacheProvider, Provider adDownloadProvider, Provider playlistBuilderProvider) {
        return new AdModule(playlistStoreProvider, eventEmitterProvider, playlistScopeProvider, configProvider, adPlayerProvider, adClockProvider, metadataProvider, adListenerProvider, adCacheProvider, adDownloadProvider, playlistBuilderProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdModule");
    }
}
