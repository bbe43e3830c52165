package com.bitmovin.player.core.mediasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's mediaSourceStateProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaSourceStateFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider playbackProvider;

    private MediaSourceStateFactory(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playbackProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.playbackProvider = playbackProvider;
    }

    public static MediaSourceStateFactory create(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playbackProvider) {
        return new MediaSourceStateFactory(playlistStoreProvider, playlistBuilderProvider, playbackProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaSourceStateFactory");
    }
}
