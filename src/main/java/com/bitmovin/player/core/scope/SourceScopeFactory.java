/*
 * Creates a SourceCoroutineScope on each get() from the single provider of the playlist's scope,
 * which is resolved and cast at call time.
 */
package com.bitmovin.player.core.scope;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's coroutine scope as a child of the playlist's scope.
 */
public final class SourceScopeFactory implements Factory<SourceCoroutineScope> {
    private final Provider playlistScopeProvider;

    private SourceScopeFactory(Provider playlistScopeProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
    }

    public static SourceScopeFactory create(Provider playlistScopeProvider) {
        return new SourceScopeFactory(playlistScopeProvider);
    }

    @Override
    public SourceCoroutineScope get() {
        // Each call makes a new SupervisorJob under the playlist's Job, so scopes from two calls
        // are siblings that can be cancelled independently.
        return new SourceCoroutineScope((CoroutineScopeProvider) playlistScopeProvider.get());
    }
}
