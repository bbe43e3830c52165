package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adBreakControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdBreakControllerFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider sourceTimelineProvider;
    private final Provider liveProvider;
    private final Provider adBreakConfigProvider;
    private final Provider adBreakPolicyProvider;

    private AdBreakControllerFactory(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceTimelineProvider, Provider liveProvider, Provider adBreakConfigProvider, Provider adBreakPolicyProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceTimelineProvider = sourceTimelineProvider;
        this.liveProvider = liveProvider;
        this.adBreakConfigProvider = adBreakConfigProvider;
        this.adBreakPolicyProvider = adBreakPolicyProvider;
    }

    public static AdBreakControllerFactory create(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceTimelineProvider, Provider liveProvider, Provider adBreakConfigProvider, Provider adBreakPolicyProvider) {
        return new AdBreakControllerFactory(playlistStoreProvider, eventEmitterProvider, sourceTimelineProvider, liveProvider, adBreakConfigProvider, adBreakPolicyProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdBreakControllerFactory");
    }
}
