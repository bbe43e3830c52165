package com.bitmovin.player.core.adloading;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adLoaderProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdLoaderFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider licenseHandlerProvider;
    private final Provider adConfigProvider;

    private AdLoaderFactory(Provider playlistScopeProvider, Provider licenseHandlerProvider, Provider adConfigProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.licenseHandlerProvider = licenseHandlerProvider;
        this.adConfigProvider = adConfigProvider;
    }

    public static AdLoaderFactory create(Provider playlistScopeProvider, Provider licenseHandlerProvider, Provider adConfigProvider) {
        return new AdLoaderFactory(playlistScopeProvider, licenseHandlerProvider, adConfigProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdLoaderFactory");
    }
}
