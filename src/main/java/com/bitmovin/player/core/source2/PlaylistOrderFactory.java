/*
 * Dagger factory that, on each get(), asks its six providers once in field order, casts the
 * results and builds a new LocalStartOffsetService. That service is the type that
 * PlaylistDelegateFactory passes into PlaybackFacade2. What each provider must yield is set by its
 * cast, not by its name.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.timeline.LiveSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's LocalStartOffsetService.
 */
public final class PlaylistOrderFactory implements Factory<LocalStartOffsetService> {
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider playlistScopeProvider;
    /**
     * Yields the TimeShifter argument; the next two providers yield LiveSynchronizer and
     * PlayheadTracker.
     */
    private final Provider sourceResolverProvider;
    private final Provider timelineProvider;
    private final Provider timeShiftControllerProvider;

    private PlaylistOrderFactory(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playlistScopeProvider, Provider sourceResolverProvider, Provider timelineProvider, Provider timeShiftControllerProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.playlistScopeProvider = playlistScopeProvider;
        this.sourceResolverProvider = sourceResolverProvider;
        // Yields a LiveSynchronizer, the same type that PlaylistItemFactory's provider with this
        // name is cast to.
        this.timelineProvider = timelineProvider;
        this.timeShiftControllerProvider = timeShiftControllerProvider;
    }

    public static PlaylistOrderFactory create(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playlistScopeProvider, Provider sourceResolverProvider, Provider timelineProvider, Provider timeShiftControllerProvider) {
        return new PlaylistOrderFactory(playlistStoreProvider, playlistBuilderProvider, playlistScopeProvider, sourceResolverProvider, timelineProvider, timeShiftControllerProvider);
    }

    @Override
    public LocalStartOffsetService get() {
        // The raw providers are cast only here, so a provider of another type fails with a
        // ClassCastException at this call, not at create().
        return new LocalStartOffsetService((PlayerStore) playlistStoreProvider.get(), (SourceProvider) playlistBuilderProvider.get(),
                (CoroutineScopeProvider) playlistScopeProvider.get(), (TimeShifter) sourceResolverProvider.get(),
                (LiveSynchronizer) timelineProvider.get(), (PlayheadTracker) timeShiftControllerProvider.get());
    }
}
