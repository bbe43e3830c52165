/*
 * Wires the selected subtitle track processor for one source: get takes the source store, its
 * event emitter, the adaptive track selector and the source scope from four providers and hands
 * them to SubtitleSessionFactory.newInstance.
 */
package com.bitmovin.player.core.subtitles;

import com.bitmovin.player.core.abr.AdaptiveTrackSelector;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.subtitle.SelectedSubtitleTrackProcessor;
import com.bitmovin.player.core.subtitle.SubtitleSessionFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's selected subtitle track processor.
 */
public final class SubtitleSelectorFactory implements Factory<SelectedSubtitleTrackProcessor> {
    /**
     * All four providers are raw, so the compiler does not check what each yields; only the casts
     * in get do, at runtime.
     */
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider sourceScopeProvider;

    private SubtitleSelectorFactory(Provider sourceStoreProvider, Provider sourceEventsProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    /**
     * Parameter order is store, events, selector, scope, and must match the casts in get; two
     * swapped providers still compile but throw ClassCastException on get.
     */
    public static SubtitleSelectorFactory create(Provider sourceStoreProvider, Provider sourceEventsProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        return new SubtitleSelectorFactory(sourceStoreProvider, sourceEventsProvider, adaptiveTrackSelectorProvider, sourceScopeProvider);
    }

    @Override
    public SelectedSubtitleTrackProcessor get() {
        // Every call resolves all four providers again, in argument order.
        return SubtitleSessionFactory.newInstance((SourceStore) sourceStoreProvider.get(), (EventEmitter3) sourceEventsProvider.get(), (AdaptiveTrackSelector) adaptiveTrackSelectorProvider.get(), (CoroutineScopeProvider3) sourceScopeProvider.get());
    }
}
