/*
 * A dependency-injection factory that builds a new DvrWindowListener on each get() call. It passes
 * the source's id string, its SourceStore, its SourceEventEmitter and the ExoPlayerAdapter, read
 * from the four providers in that order. The private constructor leaves create as the only entry
 * point.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.event.SourceEventEmitter;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's DVR window listener.
 */
public final class TimelineUpdaterFactory implements Factory<DvrWindowListener> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider playbackProvider;

    private TimelineUpdaterFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.playbackProvider = playbackProvider;
    }

    public static TimelineUpdaterFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider) {
        return new TimelineUpdaterFactory(sourceIdProvider, sourceStoreProvider, sourceEventsProvider, playbackProvider);
    }

    @Override
    public DvrWindowListener get() {
        // The first provider must yield a String, which is the source's id. The other three are
        // cast to their service types, and a mismatch throws a ClassCastException at this point.
        return new DvrWindowListener((String) sourceIdProvider.get(), (SourceStore) sourceStoreProvider.get(), (SourceEventEmitter) sourceEventsProvider.get(), (ExoPlayerAdapter) playbackProvider.get());
    }
}
