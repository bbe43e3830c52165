/*
 * A dependency-injection factory that builds a new PlaybackTimeSynchronizer on each get() call
 * from four providers, read in constructor order: a coroutine scope provider, a PlayerStore and
 * two PlaybackTimeSource values. The static create method is the only way to build the factory,
 * since the constructor is private.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's PlaybackTimeSynchronizer from the local and the remote playback time sources.
 */
public final class TimelineRequestFactory implements Factory<PlaybackTimeSynchronizer> {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider sourceTimelineProvider;
    private final Provider requestProvider;

    private TimelineRequestFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider sourceTimelineProvider, Provider requestProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.sourceTimelineProvider = sourceTimelineProvider;
        this.requestProvider = requestProvider;
    }

    public static TimelineRequestFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider sourceTimelineProvider, Provider requestProvider) {
        return new TimelineRequestFactory(playlistScopeProvider, playlistStoreProvider, sourceTimelineProvider, requestProvider);
    }

    @Override
    public PlaybackTimeSynchronizer get() {
        // Both time sources have the same type. Swapping sourceTimelineProvider and
        // requestProvider would still compile and run, but it would hand the synchronizer its
        // sources in the wrong roles. Each call builds a fresh synchronizer, so any sharing of one
        // instance must come from the caller.
        return new PlaybackTimeSynchronizer((CoroutineScopeProvider) playlistScopeProvider.get(), (PlayerStore) playlistStoreProvider.get(), (PlaybackTimeSource) sourceTimelineProvider.get(), (PlaybackTimeSource) requestProvider.get());
    }
}
