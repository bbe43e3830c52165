package com.bitmovin.player.core.scope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's playlistScopeProvider binding (core/di/PlayerComponentFactory).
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
        throw new UnsupportedOperationException("PlaylistScopeFactory");
    }
}
