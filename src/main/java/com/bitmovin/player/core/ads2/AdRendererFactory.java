package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adRendererProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdRendererFactory implements Factory {
    private final Provider adTrackerProvider;
    private final Provider rendererProvider;
    private final Provider configProvider;

    private AdRendererFactory(Provider adTrackerProvider, Provider rendererProvider, Provider configProvider) {
        this.adTrackerProvider = adTrackerProvider;
        this.rendererProvider = rendererProvider;
        this.configProvider = configProvider;
    }

    public static AdRendererFactory create(Provider adTrackerProvider, Provider rendererProvider, Provider configProvider) {
        return new AdRendererFactory(adTrackerProvider, rendererProvider, configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdRendererFactory");
    }
}
