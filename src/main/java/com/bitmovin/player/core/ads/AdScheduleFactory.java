package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adScheduleProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdScheduleFactory implements Factory {
    private final Provider playlistItemProvider;
    private final Provider schedulingProvider;
    private final Provider subscriptionProvider;
    private final Provider adPlaybackStateProvider;
    private final Provider playlistScopeProvider;

    private AdScheduleFactory(Provider playlistItemProvider, Provider schedulingProvider, Provider subscriptionProvider, Provider adPlaybackStateProvider, Provider playlistScopeProvider) {
        this.playlistItemProvider = playlistItemProvider;
        this.schedulingProvider = schedulingProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.adPlaybackStateProvider = adPlaybackStateProvider;
        this.playlistScopeProvider = playlistScopeProvider;
    }

    public static AdScheduleFactory create(Provider playlistItemProvider, Provider schedulingProvider, Provider subscriptionProvider, Provider adPlaybackStateProvider, Provider playlistScopeProvider) {
        return new AdScheduleFactory(playlistItemProvider, schedulingProvider, subscriptionProvider, adPlaybackStateProvider, playlistScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdScheduleFactory");
    }
}
