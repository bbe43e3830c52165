/*
 * Dagger factory that builds an AvailableSubtitleTrackProcessor through
 * SubtitleTrackFactory.newInstance. Its inputs are a scope provider, the source's store and an
 * event emitter.
 */
package com.bitmovin.player.core.subtitles;

import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.subtitle.AvailableSubtitleTrackProcessor;
import com.bitmovin.player.core.subtitle.SubtitleTrackFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's available subtitle track processor.
 */
public final class SourceSubtitleControllerFactory implements Factory<AvailableSubtitleTrackProcessor> {
    /**
     * The three providers are untyped. get() casts their values, in this order, to
     * CoroutineScopeProvider3, SourceStore and EventEmitter3.
     */
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private SourceSubtitleControllerFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static SourceSubtitleControllerFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new SourceSubtitleControllerFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public AvailableSubtitleTrackProcessor get() {
        // Each call yields a new processor, and its init starts collecting the source's subtitle
        // flows at once. Each instance has to be disposed on its own to cancel that collection,
        // since none is reused.
        return SubtitleTrackFactory.newInstance((CoroutineScopeProvider3) sourceScopeProvider.get(), (SourceStore) sourceStoreProvider.get(), (EventEmitter3) sourceEventsProvider.get());
    }
}
