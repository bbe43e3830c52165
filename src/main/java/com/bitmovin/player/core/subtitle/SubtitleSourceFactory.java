/*
 * Dagger factory that builds a new ForcedSubtitleTrackProcessor on each get() call. It passes in a
 * source id string, a SourceStore and a CoroutineScopeProvider3, all taken from their providers at
 * call time.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubtitleSourceFactory implements Factory<ForcedSubtitleTrackProcessor> {
    /**
     * Supplies the String id passed first to the processor. Its value comes from whatever String
     * binding feeds this provider.
     */
    private final Provider<String> sourceIdProvider;
    private final Provider<SourceStore> sourceStoreProvider;
    private final Provider<CoroutineScopeProvider3> scopeProvider;

    private SubtitleSourceFactory(Provider<String> sourceIdProvider, Provider<SourceStore> sourceStoreProvider, Provider<CoroutineScopeProvider3> scopeProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.scopeProvider = scopeProvider;
    }

    /**
     * Resolves the id, then the store, then the scope. The id is fixed per processor at the moment
     * get() runs.
     */
    @Override
    public ForcedSubtitleTrackProcessor get() {
        return newInstance(this.sourceIdProvider.get(), this.sourceStoreProvider.get(), this.scopeProvider.get());
    }

    public static SubtitleSourceFactory create(Provider<String> sourceIdProvider, Provider<SourceStore> sourceStoreProvider, Provider<CoroutineScopeProvider3> scopeProvider) {
        return new SubtitleSourceFactory(sourceIdProvider, sourceStoreProvider, scopeProvider);
    }

    /**
     * Creates the processor directly from a known id and dependencies, without any provider.
     */
    public static ForcedSubtitleTrackProcessor newInstance(String sourceId, SourceStore sourceStore, CoroutineScopeProvider3 coroutineScopeProvider3) {
        return new ForcedSubtitleTrackProcessor(sourceId, sourceStore, coroutineScopeProvider3);
    }
}
