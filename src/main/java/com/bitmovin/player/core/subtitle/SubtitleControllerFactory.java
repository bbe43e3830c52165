/*
 * Dagger factory that creates a new SubtitleController on each get() call, from a PlayerStore, a
 * CoroutineScopeProvider and a SubtitleTrackController. Each comes from its provider at call time.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubtitleControllerFactory implements Factory<SubtitleController> {
    private final Provider<PlayerStore> playerStoreProvider;
    private final Provider<CoroutineScopeProvider> coroutineScopeProvider;
    private final Provider<SubtitleTrackController> subtitleTrackControllerProvider;

    /**
     * Keeps the providers unresolved, so whichever SubtitleTrackController the binding returns is
     * only fetched when get() runs.
     */
    private SubtitleControllerFactory(Provider<PlayerStore> playerStoreProvider, Provider<CoroutineScopeProvider> coroutineScopeProvider, Provider<SubtitleTrackController> subtitleTrackControllerProvider) {
        this.playerStoreProvider = playerStoreProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.subtitleTrackControllerProvider = subtitleTrackControllerProvider;
    }

    /**
     * Resolves store, then scope, then track controller, in argument order. A fresh
     * SubtitleController results each time, and a throwing provider stops construction.
     */
    @Override
    public SubtitleController get() {
        return newInstance(this.playerStoreProvider.get(), this.coroutineScopeProvider.get(), this.subtitleTrackControllerProvider.get());
    }

    public static SubtitleControllerFactory create(Provider<PlayerStore> playerStoreProvider, Provider<CoroutineScopeProvider> coroutineScopeProvider, Provider<SubtitleTrackController> subtitleTrackControllerProvider) {
        return new SubtitleControllerFactory(playerStoreProvider, coroutineScopeProvider, subtitleTrackControllerProvider);
    }

    /**
     * Builds directly from given values. The argument order must follow the SubtitleController
     * constructor.
     */
    public static SubtitleController newInstance(PlayerStore playerStore, CoroutineScopeProvider coroutineScopeProvider, SubtitleTrackController subtitleTrackController) {
        return new SubtitleController(playerStore, coroutineScopeProvider, subtitleTrackController);
    }
}
