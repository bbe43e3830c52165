package com.bitmovin.player.core.cache;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's cacheControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class CacheControllerFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider playbackProvider;
    private final Provider eventEmitterProvider;
    private final Provider playlistBuilderProvider;

    private CacheControllerFactory(Provider playlistStoreProvider, Provider playbackProvider, Provider eventEmitterProvider, Provider playlistBuilderProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playbackProvider = playbackProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static CacheControllerFactory create(Provider playlistStoreProvider, Provider playbackProvider, Provider eventEmitterProvider, Provider playlistBuilderProvider) {
        return new CacheControllerFactory(playlistStoreProvider, playbackProvider, eventEmitterProvider, playlistBuilderProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("CacheControllerFactory");
    }
}
