/*
 * Dagger factory that builds the playlist's DefaultPlaylistService. create passes eight providers
 * to the private constructor, which keeps each one in its own field. get reads three of them at
 * call time, casts each to the type the service's constructor takes, and builds a new service.
 */
package com.bitmovin.player.core.cache;

import com.bitmovin.player.core.playlist.DefaultPlaylistService;
import com.bitmovin.player.core.playlist.PlaylistService;
import com.bitmovin.player.core.source2.PlaybackService;
import com.bitmovin.player.core.source2.PlaylistManager;
import com.bitmovin.player.core.source2.SourceController;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's PlaylistService over the source registry, the playlist manager and the playback service.
 */
public final class CacheLoaderFactory implements Factory<PlaylistService> {
    /**
     * These fields are raw Provider, and their names do not match the types they are cast to in
     * get. The argument order in create is therefore the only thing tying each dependency to its
     * role.
     */
    private final Provider playlistStoreProvider;
    private final Provider playlistProvider;
    private final Provider playlistBuilderProvider;
    private final Provider eventEmitterProvider;
    private final Provider sourceFactoryProvider;
    private final Provider videoProvider;
    private final Provider liveProvider;
    private final Provider progressProvider;

    private CacheLoaderFactory(Provider playlistStoreProvider, Provider playlistProvider, Provider playlistBuilderProvider, Provider eventEmitterProvider, Provider sourceFactoryProvider, Provider videoProvider, Provider liveProvider, Provider progressProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistProvider = playlistProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.videoProvider = videoProvider;
        this.liveProvider = liveProvider;
        this.progressProvider = progressProvider;
    }

    public static CacheLoaderFactory create(Provider playlistStoreProvider, Provider playlistProvider, Provider playlistBuilderProvider, Provider eventEmitterProvider, Provider sourceFactoryProvider, Provider videoProvider, Provider liveProvider, Provider progressProvider) {
        return new CacheLoaderFactory(playlistStoreProvider, playlistProvider, playlistBuilderProvider, eventEmitterProvider, sourceFactoryProvider, videoProvider, liveProvider, progressProvider);
    }

    @Override
    public PlaylistService get() {
        // The service receives, in this order, a SourceController from playlistProvider, a
        // PlaylistManager from sourceFactoryProvider and a PlaybackService from liveProvider. A
        // provider of another type fails here with ClassCastException, and each call builds a new
        // service.
        return new DefaultPlaylistService((SourceController) playlistProvider.get(), (PlaylistManager) sourceFactoryProvider.get(), (PlaybackService) liveProvider.get());
    }
}
