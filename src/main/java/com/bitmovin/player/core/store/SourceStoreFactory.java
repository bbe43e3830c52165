package com.bitmovin.player.core.store;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's sourceStoreProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceStoreFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider sourceStateProvider;

    private SourceStoreFactory(Provider playlistStoreProvider, Provider sourceStateProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.sourceStateProvider = sourceStateProvider;
    }

    public static SourceStoreFactory create(Provider playlistStoreProvider, Provider sourceStateProvider) {
        return new SourceStoreFactory(playlistStoreProvider, sourceStateProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceStoreFactory");
    }
}
