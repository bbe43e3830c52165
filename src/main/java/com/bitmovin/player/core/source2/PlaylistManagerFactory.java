/*
 * Dagger factory whose get() builds a new DefaultExoPlayerPlaybackStateTranslator from the store
 * and the ExoPlayerAdapter. The result is the type that PlaylistDelegateFactory passes into
 * PlaybackFacade2.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's ExoPlayerPlaybackStateTranslator, which puts the engine's playback states into the store.
 */
public final class PlaylistManagerFactory implements Factory<ExoPlayerPlaybackStateTranslator> {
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
    public ExoPlayerPlaybackStateTranslator get() {
        // Each call constructs a translator whose init adds a listener to the adapter. Every call
        // therefore registers one more listener, which stays until that translator is disposed.
        return new DefaultExoPlayerPlaybackStateTranslator((PlayerStore) playlistStoreProvider.get(), (ExoPlayerAdapter) playbackProvider.get());
    }
}
