/*
 * A dependency-injection factory that, on each get() call, reads a coroutine scope provider, a
 * SourceStore and a SourceEventEmitter from its three providers. It passes them in that order to a
 * new DurationTracker. Nothing is cached, so every call gets a new tracker.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.SourceEventEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the DurationTracker that emits the source's duration changes.
 */
public final class TimelineTrackerFactory implements Factory<DurationTracker> {
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private TimelineTrackerFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static TimelineTrackerFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new TimelineTrackerFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public DurationTracker get() {
        // Each provider is read fresh on every call. A provider that yields the wrong type fails
        // here with a ClassCastException, not at construction time.
        return new DurationTracker((CoroutineScopeProvider) sourceScopeProvider.get(), (SourceStore) sourceStoreProvider.get(), (SourceEventEmitter) sourceEventsProvider.get());
    }
}
