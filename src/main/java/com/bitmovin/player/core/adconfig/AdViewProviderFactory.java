package com.bitmovin.player.core.adconfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adViewProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdViewProviderFactory implements Factory {
    private final AdViewFactory adViewFactory;

    private AdViewProviderFactory(AdViewFactory adViewFactory) {
        this.adViewFactory = adViewFactory;
    }

    public static AdViewProviderFactory create(AdViewFactory adViewFactory) {
        return new AdViewProviderFactory(adViewFactory);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdViewProviderFactory");
    }
}
