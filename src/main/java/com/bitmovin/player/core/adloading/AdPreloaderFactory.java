package com.bitmovin.player.core.adloading;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adPreloaderProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdPreloaderFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider licenseHandlerProvider;
    private final Provider adClockProvider;

    private AdPreloaderFactory(Provider playlistScopeProvider, Provider licenseHandlerProvider, Provider adClockProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.licenseHandlerProvider = licenseHandlerProvider;
        this.adClockProvider = adClockProvider;
    }

    public static AdPreloaderFactory create(Provider playlistScopeProvider, Provider licenseHandlerProvider, Provider adClockProvider) {
        return new AdPreloaderFactory(playlistScopeProvider, licenseHandlerProvider, adClockProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdPreloaderFactory");
    }
}
