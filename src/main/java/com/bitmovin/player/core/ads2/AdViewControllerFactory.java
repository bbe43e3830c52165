package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adViewControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdViewControllerFactory implements Factory {
    private final Provider adViewProvider;

    private AdViewControllerFactory(Provider adViewProvider) {
        this.adViewProvider = adViewProvider;
    }

    public static AdViewControllerFactory create(Provider adViewProvider) {
        return new AdViewControllerFactory(adViewProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdViewControllerFactory");
    }
}
