package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adUiProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdUiFactory implements Factory {
    private final Provider adCoreProvider;
    private final Provider adConfigProvider;
    private final Provider metadataProvider;
    private final Provider adMetadataProvider;
    private final Provider playlistScopeProvider;

    private AdUiFactory(Provider adCoreProvider, Provider adConfigProvider, Provider metadataProvider, Provider adMetadataProvider, Provider playlistScopeProvider) {
        this.adCoreProvider = adCoreProvider;
        this.adConfigProvider = adConfigProvider;
        this.metadataProvider = metadataProvider;
        this.adMetadataProvider = adMetadataProvider;
        this.playlistScopeProvider = playlistScopeProvider;
    }

    public static AdUiFactory create(Provider adCoreProvider, Provider adConfigProvider, Provider metadataProvider, Provider adMetadataProvider, Provider playlistScopeProvider) {
        return new AdUiFactory(adCoreProvider, adConfigProvider, metadataProvider, adMetadataProvider, playlistScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdUiFactory");
    }
}
