/*
 * Puts the store from the first provider and the SourceState from the second into a new
 * DefaultSourceStore. Building it registers that state in the given store under the state's
 * sourceId.
 */
package com.bitmovin.player.core.store;

import com.bitmovin.player.core.sourcestate.DefaultSourceStore;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.sourcestate.SourceState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's store over the playlist's store, which gets the source's state.
 */
public final class SourceStoreFactory implements Factory<DefaultSourceStore> {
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
    public DefaultSourceStore get() {
        // Each call registers another SourceState in the playlist store, keyed by its sourceId.
        // Two calls for one source therefore register under the same key.
        return new DefaultSourceStore((PlayerStore) playlistStoreProvider.get(), (SourceState) sourceStateProvider.get());
    }
}
