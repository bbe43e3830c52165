package com.bitmovin.player.core.store;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's playlistStoreProvider binding (core/di/PlayerComponentFactory).
 */
public final class PlaylistStoreFactory implements Factory {
    private final Provider sourceStateManagerProvider;
    private final Provider mediaProvider;

    private PlaylistStoreFactory(Provider sourceStateManagerProvider, Provider mediaProvider) {
        this.sourceStateManagerProvider = sourceStateManagerProvider;
        this.mediaProvider = mediaProvider;
    }

    public static PlaylistStoreFactory create(Provider sourceStateManagerProvider, Provider mediaProvider) {
        return new PlaylistStoreFactory(sourceStateManagerProvider, mediaProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PlaylistStoreFactory");
    }
}
