/*
 * Dagger factory producing a new CueRenderer on each get() call, from a CoroutineScopeProvider, a
 * PlayerStore and a CastPlayback. Each is resolved from its provider when get() runs, not when the
 * factory is created.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.cast.CastPlayback;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CueRendererFactory implements Factory<CueRenderer> {
    private final Provider<CoroutineScopeProvider> coroutineScopeProvider;
    private final Provider<PlayerStore> playerStoreProvider;
    private final Provider<CastPlayback> castPlaybackProvider;

    /**
     * Only stores the providers. Calling them here instead would fix the dependencies at the
     * moment the factory is created.
     */
    private CueRendererFactory(Provider<CoroutineScopeProvider> coroutineScopeProvider, Provider<PlayerStore> playerStoreProvider, Provider<CastPlayback> castPlaybackProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.playerStoreProvider = playerStoreProvider;
        this.castPlaybackProvider = castPlaybackProvider;
    }

    /**
     * Calls the providers in parameter order: scope, then store, then cast. An exception from one
     * skips the rest and no CueRenderer is built.
     */
    @Override
    public CueRenderer get() {
        return newInstance(this.coroutineScopeProvider.get(), this.playerStoreProvider.get(), this.castPlaybackProvider.get());
    }

    public static CueRendererFactory create(Provider<CoroutineScopeProvider> coroutineScopeProvider, Provider<PlayerStore> playerStoreProvider, Provider<CastPlayback> castPlaybackProvider) {
        return new CueRendererFactory(coroutineScopeProvider, playerStoreProvider, castPlaybackProvider);
    }

    /**
     * Builds a CueRenderer from ready values, bypassing the providers.
     */
    public static CueRenderer newInstance(CoroutineScopeProvider coroutineScopeProvider, PlayerStore playerStore, CastPlayback castPlayback) {
        return new CueRenderer(coroutineScopeProvider, playerStore, castPlayback);
    }
}
