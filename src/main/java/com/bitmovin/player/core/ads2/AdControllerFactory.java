package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdControllerFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider timelineProvider;
    private final Provider eventEmitterProvider;
    private final Provider adEventProvider;
    private final Provider adBreakControllerProvider;
    private final Provider playlistStoreProvider;
    private final Provider licenseServiceProvider;
    private final Provider adConfigProvider;
    private final Provider configProvider;
    private final Provider adRendererProvider;
    private final Provider adViewControllerProvider;
    private final Provider adClockProvider;

    private AdControllerFactory(Provider playlistScopeProvider, Provider timelineProvider, Provider eventEmitterProvider, Provider adEventProvider, Provider adBreakControllerProvider, Provider playlistStoreProvider, Provider licenseServiceProvider, Provider adConfigProvider, Provider configProvider, Provider adRendererProvider, Provider adViewControllerProvider, Provider adClockProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.timelineProvider = timelineProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.adEventProvider = adEventProvider;
        this.adBreakControllerProvider = adBreakControllerProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.licenseServiceProvider = licenseServiceProvider;
        this.adConfigProvider = adConfigProvider;
        this.configProvider = configProvider;
        this.adRendererProvider = adRendererProvider;
        this.adViewControllerProvider = adViewControllerProvider;
        this.adClockProvider = adClockProvider;
    }

    public static AdControllerFactory create(Provider playlistScopeProvider, Provider timelineProvider, Provider eventEmitterProvider, Provider adEventProvider, Provider adBreakControllerProvider, Provider playlistStoreProvider, Provider licenseServiceProvider, Provider adConfigProvider, Provider configProvider, Provider adRendererProvider, Provider adViewControllerProvider, Provider adClockProvider) {
        return new AdControllerFactory(playlistScopeProvider, timelineProvider, eventEmitterProvider, adEventProvider, adBreakControllerProvider, playlistStoreProvider, licenseServiceProvider, adConfigProvider, configProvider, adRendererProvider, adViewControllerProvider, adClockProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdControllerFactory");
    }
}
