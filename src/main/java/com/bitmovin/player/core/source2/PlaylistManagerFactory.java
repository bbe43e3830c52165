package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's playlistManagerProvider binding (core/di/PlayerComponentFactory).
 */
public final class PlaylistManagerFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider playbackProvider;

    private PlaylistManagerFactory(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playbackProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playbackProvider = playbackProvider;
    }

    public static PlaylistManagerFactory create(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playbackProvider) {
        return new PlaylistManagerFactory(playlistStoreProvider, eventEmitterProvider, playbackProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PlaylistManagerFactory");
    }
}
