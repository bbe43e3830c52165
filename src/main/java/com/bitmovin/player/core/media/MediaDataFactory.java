package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's mediaDataProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaDataFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider eventEmitterProvider;
    private final Provider playbackProvider;

    private MediaDataFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider eventEmitterProvider, Provider playbackProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playbackProvider = playbackProvider;
    }

    public static MediaDataFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider eventEmitterProvider, Provider playbackProvider) {
        return new MediaDataFactory(playlistScopeProvider, playlistStoreProvider, playlistBuilderProvider, eventEmitterProvider, playbackProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaDataFactory");
    }
}
