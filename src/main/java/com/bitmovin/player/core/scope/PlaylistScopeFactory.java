package com.bitmovin.player.core.scope;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist's coroutine scope: the player's CoroutineScopeProvider, from which each component makes its own child scope.
 */
public final class PlaylistScopeFactory implements Factory {
    private final Provider subtitleProvider;

    private PlaylistScopeFactory(Provider subtitleProvider) {
        this.subtitleProvider = subtitleProvider;
    }

    public static PlaylistScopeFactory create(Provider subtitleProvider) {
        return new PlaylistScopeFactory(subtitleProvider);
    }

    @Override
    public Object get() {
        return (CoroutineScopeProvider) subtitleProvider.get();
    }
}
