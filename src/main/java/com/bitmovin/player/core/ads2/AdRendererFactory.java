/*
 * Dagger factory that on each get() builds an AdObserver from three providers, cast to the break
 * observer, bandwidth meter and player config that AdObserverFactory.newInstance takes in that
 * order.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.http.TransferTrackingBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the VAST response mapper, an AdObserver.
 */
public final class AdRendererFactory implements Factory<AdObserver> {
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
    public AdObserver get() {
        // adTrackerProvider's value is cast to AdBreakObserver and rendererProvider's to
        // TransferTrackingBandwidthMeter; a value of another type throws ClassCastException here,
        // when get() runs.
        return AdObserverFactory.newInstance((AdBreakObserver) adTrackerProvider.get(),
                (TransferTrackingBandwidthMeter) rendererProvider.get(), (PlayerConfig) configProvider.get());
    }
}
