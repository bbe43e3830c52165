package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's playlistOrderProvider binding (core/di/PlayerComponentFactory).
 */
public final class PlaylistOrderFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider playlistScopeProvider;
    private final Provider sourceResolverProvider;
    private final Provider timelineProvider;
    private final Provider timeShiftControllerProvider;

    private PlaylistOrderFactory(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playlistScopeProvider, Provider sourceResolverProvider, Provider timelineProvider, Provider timeShiftControllerProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.playlistScopeProvider = playlistScopeProvider;
        this.sourceResolverProvider = sourceResolverProvider;
        this.timelineProvider = timelineProvider;
        this.timeShiftControllerProvider = timeShiftControllerProvider;
    }

    public static PlaylistOrderFactory create(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playlistScopeProvider, Provider sourceResolverProvider, Provider timelineProvider, Provider timeShiftControllerProvider) {
        return new PlaylistOrderFactory(playlistStoreProvider, playlistBuilderProvider, playlistScopeProvider, sourceResolverProvider, timelineProvider, timeShiftControllerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PlaylistOrderFactory");
    }
}
