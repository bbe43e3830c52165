package com.bitmovin.player.core.scope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's sourceScopeProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceScopeFactory implements Factory {
    private final Provider playlistScopeProvider;

    private SourceScopeFactory(Provider playlistScopeProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
    }

    public static SourceScopeFactory create(Provider playlistScopeProvider) {
        return new SourceScopeFactory(playlistScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceScopeFactory");
    }
}
