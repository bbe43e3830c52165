/*
 * Dagger factory for the playlist's PlaylistTransitioningService. The static create passes four
 * providers through the private constructor into fields, and get builds a
 * DefaultPlaylistTransitioningService with no arguments on each call.
 */
package com.bitmovin.player.core.cache;

import com.bitmovin.player.core.playlist.DefaultPlaylistTransitioningService;
import com.bitmovin.player.core.playlist.PlaylistTransitioningService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's PlaylistTransitioningService.
 */
public final class CacheControllerFactory implements Factory<PlaylistTransitioningService> {
    /**
     * Raw Provider fields, in the order create takes them: playlist store, playback, event
     * emitter, playlist builder.
     */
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
    public PlaylistTransitioningService get() {
        // Each call returns a new service; any single shared instance comes from the binding's
        // scope, not from this factory.
        return new DefaultPlaylistTransitioningService();
    }
}
