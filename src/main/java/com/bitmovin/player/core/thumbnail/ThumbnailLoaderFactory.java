/*
 * Builds the selected audio processor of a source from its coroutine scope, store and event
 * emitter; each get constructs a DefaultSelectedAudioProcessor.
 */
package com.bitmovin.player.core.thumbnail;

import com.bitmovin.player.core.audio.DefaultSelectedAudioProcessor;
import com.bitmovin.player.core.audio.SelectedAudioProcessor;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's selected audio processor.
 */
public final class ThumbnailLoaderFactory implements Factory<SelectedAudioProcessor> {
    /**
     * Raw providers kept unresolved until get; create takes them in the order scope, store,
     * events, matching the casts there.
     */
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private ThumbnailLoaderFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static ThumbnailLoaderFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new ThumbnailLoaderFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public SelectedAudioProcessor get() {
        // Resolves scope, store and events in that order and constructs a fresh processor each
        // call; nothing is cached here.
        return new DefaultSelectedAudioProcessor((CoroutineScopeProvider3) sourceScopeProvider.get(), (SourceStore) sourceStoreProvider.get(), (EventEmitter3) sourceEventsProvider.get());
    }
}
