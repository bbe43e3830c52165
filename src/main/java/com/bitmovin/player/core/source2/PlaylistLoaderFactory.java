package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's playlistLoaderProvider binding (core/di/PlayerComponentFactory).
 */
public final class PlaylistLoaderFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider liveProvider;
    private final Provider progressProvider;
    private final Provider timelineRequestProvider;

    private PlaylistLoaderFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider liveProvider, Provider progressProvider, Provider timelineRequestProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.liveProvider = liveProvider;
        this.progressProvider = progressProvider;
        this.timelineRequestProvider = timelineRequestProvider;
    }

    public static PlaylistLoaderFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider liveProvider, Provider progressProvider, Provider timelineRequestProvider) {
        return new PlaylistLoaderFactory(playlistScopeProvider, playlistStoreProvider, eventEmitterProvider, liveProvider, progressProvider, timelineRequestProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PlaylistLoaderFactory");
    }
}
