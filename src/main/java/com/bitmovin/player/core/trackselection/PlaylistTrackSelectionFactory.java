package com.bitmovin.player.core.trackselection;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's playlistTrackSelectionProvider binding (core/di/PlayerComponentFactory).
 */
public final class PlaylistTrackSelectionFactory implements Factory {
    private final Provider sourceStateManagerProvider;
    private final Provider playlistBuilderProvider;

    private PlaylistTrackSelectionFactory(Provider sourceStateManagerProvider, Provider playlistBuilderProvider) {
        this.sourceStateManagerProvider = sourceStateManagerProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static PlaylistTrackSelectionFactory create(Provider sourceStateManagerProvider, Provider playlistBuilderProvider) {
        return new PlaylistTrackSelectionFactory(sourceStateManagerProvider, playlistBuilderProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PlaylistTrackSelectionFactory");
    }
}
