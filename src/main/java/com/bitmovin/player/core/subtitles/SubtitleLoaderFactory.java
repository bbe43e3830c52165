/*
 * Wires the forced subtitle track processor for one source: get resolves the source's id, store
 * and coroutine scope from their providers and passes them to SubtitleSourceFactory.newInstance,
 * which does the building.
 */
package com.bitmovin.player.core.subtitles;

import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.subtitle.ForcedSubtitleTrackProcessor;
import com.bitmovin.player.core.subtitle.SubtitleSourceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's forced subtitle track processor.
 */
public final class SubtitleLoaderFactory implements Factory<ForcedSubtitleTrackProcessor> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceScopeProvider;

    private SubtitleLoaderFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    /**
     * Providers are stored unresolved, so a missing or failing dependency shows up only on the
     * first get, not here.
     */
    public static SubtitleLoaderFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider) {
        return new SubtitleLoaderFactory(sourceIdProvider, sourceStoreProvider, sourceScopeProvider);
    }

    @Override
    public ForcedSubtitleTrackProcessor get() {
        // Arguments are resolved left to right, id then store then scope, on every call; the id
        // provider must yield a String.
        return SubtitleSourceFactory.newInstance((String) sourceIdProvider.get(), (SourceStore) sourceStoreProvider.get(), (CoroutineScopeProvider3) sourceScopeProvider.get());
    }
}
