/*
 * Builds the preferred audio processor of a source from its store, the adaptive track selector and
 * the source scope; get constructs a DefaultPreferredAudioProcessor each time.
 */
package com.bitmovin.player.core.thumbnail;

import com.bitmovin.player.core.abr.AdaptiveTrackSelector;
import com.bitmovin.player.core.audio.DefaultPreferredAudioProcessor;
import com.bitmovin.player.core.audio.PreferredAudioProcessor;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's preferred audio processor.
 */
public final class ThumbnailSelectorFactory implements Factory<PreferredAudioProcessor> {
    private final Provider sourceStoreProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider sourceScopeProvider;

    private ThumbnailSelectorFactory(Provider sourceStoreProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    /**
     * Order is store, selector, scope; since every parameter is a raw Provider, swapping two still
     * compiles and only fails at the casts in get.
     */
    public static ThumbnailSelectorFactory create(Provider sourceStoreProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        return new ThumbnailSelectorFactory(sourceStoreProvider, adaptiveTrackSelectorProvider, sourceScopeProvider);
    }

    @Override
    public PreferredAudioProcessor get() {
        // Each call resolves store, selector and scope anew and returns a new processor.
        return new DefaultPreferredAudioProcessor((SourceStore) sourceStoreProvider.get(), (AdaptiveTrackSelector) adaptiveTrackSelectorProvider.get(), (CoroutineScopeProvider3) sourceScopeProvider.get());
    }
}
