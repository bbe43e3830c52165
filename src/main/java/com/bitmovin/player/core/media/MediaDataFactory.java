/*
 * Gives a PlaybackQualityTracker built from a CoroutineScopeProvider, a PlayerStore, a
 * SourceProvider, an EventEmitter2 and an ExoPlayerAdapter. Each get call reads all five providers
 * again and constructs a new tracker.
 */
package com.bitmovin.player.core.media;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's PlaybackQualityTracker.
 */
public final class MediaDataFactory implements Factory<PlaybackQualityTracker> {
    /**
     * Yields the CoroutineScopeProvider, passed first.
     */
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    /**
     * Yields the SourceProvider, passed third.
     */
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
    public PlaybackQualityTracker get() {
        // The arguments follow the order of the tracker constructor's parameters. A provider bound
        // to another type fails its cast with ClassCastException before the tracker is
        // constructed.
        return new PlaybackQualityTracker((CoroutineScopeProvider) playlistScopeProvider.get(), (PlayerStore) playlistStoreProvider.get(), (SourceProvider) playlistBuilderProvider.get(), (EventEmitter2) eventEmitterProvider.get(), (ExoPlayerAdapter) playbackProvider.get());
    }
}
