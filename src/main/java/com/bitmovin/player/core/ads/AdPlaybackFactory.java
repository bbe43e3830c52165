package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adPlaybackProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdPlaybackFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider adManagerProvider;

    private AdPlaybackFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider adManagerProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.adManagerProvider = adManagerProvider;
    }

    public static AdPlaybackFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider adManagerProvider) {
        return new AdPlaybackFactory(playlistScopeProvider, playlistStoreProvider, adManagerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdPlaybackFactory");
    }
}
