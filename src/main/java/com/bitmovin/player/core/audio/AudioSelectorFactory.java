/*
 * Dagger factory that builds a new DefaultSelectedVideoQualityProcessor on each get() from four
 * providers: the source store, the source event emitter, the adaptive track selector and the
 * source coroutine scope provider.
 */
package com.bitmovin.player.core.audio;

import com.bitmovin.player.core.abr.AdaptiveTrackSelector;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.videoquality.DefaultSelectedVideoQualityProcessor;
import com.bitmovin.player.core.videoquality.SelectedVideoQualityProcessor;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's selected video quality processor.
 */
public final class AudioSelectorFactory implements Factory<SelectedVideoQualityProcessor> {
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider sourceScopeProvider;

    /**
     * The providers are taken in the processor constructor's order (store, events, selector,
     * scope), which differs from the scope-first order of AudioControllerFactory. Keep create(),
     * this constructor and get() in step when adding a dependency.
     */
    private AudioSelectorFactory(Provider sourceStoreProvider, Provider sourceEventsProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static AudioSelectorFactory create(Provider sourceStoreProvider, Provider sourceEventsProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        return new AudioSelectorFactory(sourceStoreProvider, sourceEventsProvider, adaptiveTrackSelectorProvider, sourceScopeProvider);
    }

    @Override
    public SelectedVideoQualityProcessor get() {
        // The casts are checked when get() runs; a provider bound to another type fails here with
        // a ClassCastException.
        return new DefaultSelectedVideoQualityProcessor((SourceStore) sourceStoreProvider.get(), (EventEmitter3) sourceEventsProvider.get(), (AdaptiveTrackSelector) adaptiveTrackSelectorProvider.get(), (CoroutineScopeProvider3) sourceScopeProvider.get());
    }
}
