package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adDownloadProvider binding (core/di/PlayerComponentFactory).
 */
public final class DownloadModule implements Factory {
    private final Provider adListenerProvider;
    private final Provider adCacheProvider;
    private final Provider adSettingsProvider;

    private DownloadModule(Provider adListenerProvider, Provider adCacheProvider, Provider adSettingsProvider) {
        this.adListenerProvider = adListenerProvider;
        this.adCacheProvider = adCacheProvider;
        this.adSettingsProvider = adSettingsProvider;
    }

    public static DownloadModule create(Provider adListenerProvider, Provider adCacheProvider, Provider adSettingsProvider) {
        return new DownloadModule(adListenerProvider, adCacheProvider, adSettingsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("DownloadModule");
    }
}
