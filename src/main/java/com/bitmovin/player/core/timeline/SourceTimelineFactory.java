/*
 * Builds a PlaybackTimeProvider from the player store, the source provider and the engine adapter;
 * the raw Factory type leaves the result typed as Object.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the PlaybackTimeProvider, the playlist's current time and duration.
 */
public final class SourceTimelineFactory implements Factory {
    /**
     * Order matters: get casts the first to PlayerStore, the second to SourceProvider and the
     * third to ExoPlayerAdapter.
     */
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider playbackProvider;

    private SourceTimelineFactory(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playbackProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.playbackProvider = playbackProvider;
    }

    public static SourceTimelineFactory create(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playbackProvider) {
        return new SourceTimelineFactory(playlistStoreProvider, playlistBuilderProvider, playbackProvider);
    }

    @Override
    public Object get() {
        // A new PlaybackTimeProvider on every call, with all three providers resolved again in
        // argument order.
        return new PlaybackTimeProvider((PlayerStore) playlistStoreProvider.get(), (SourceProvider) playlistBuilderProvider.get(),
                (ExoPlayerAdapter) playbackProvider.get());
    }
}
