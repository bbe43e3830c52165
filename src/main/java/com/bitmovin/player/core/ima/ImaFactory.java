package com.bitmovin.player.core.ima;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's imaProvider binding (core/di/PlayerComponentFactory).
 */
public final class ImaFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider timelineProvider;
    private final Provider eventEmitterProvider;
    private final Provider imaNetworkProvider;
    private final Provider configProvider;
    private final Provider adTrackerProvider;

    private ImaFactory(Provider playlistScopeProvider, Provider timelineProvider, Provider eventEmitterProvider, Provider imaNetworkProvider, Provider configProvider, Provider adTrackerProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.timelineProvider = timelineProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.imaNetworkProvider = imaNetworkProvider;
        this.configProvider = configProvider;
        this.adTrackerProvider = adTrackerProvider;
    }

    public static ImaFactory create(Provider playlistScopeProvider, Provider timelineProvider, Provider eventEmitterProvider, Provider imaNetworkProvider, Provider configProvider, Provider adTrackerProvider) {
        return new ImaFactory(playlistScopeProvider, timelineProvider, eventEmitterProvider, imaNetworkProvider, configProvider, adTrackerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ImaFactory");
    }
}
