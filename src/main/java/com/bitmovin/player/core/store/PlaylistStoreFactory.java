/*
 * Dagger factory that takes the store from its first provider and registers the PlaylistState from
 * its second under the PlaylistState class, with a null id. It returns that same store, so each
 * get() registers again on whatever store the provider yields.
 */
package com.bitmovin.player.core.store;

import com.bitmovin.player.core.sourcestate.PlayerStore2;
import com.bitmovin.player.core.sourcestate.PlaylistState;
import kotlin.jvm.JvmClassMappingKt;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist's store: the player's store, with the playlist's state added to it.
 */
public final class PlaylistStoreFactory implements Factory {
    /**
     * Raw provider; get() casts its value to PlayerStore2 and fails with ClassCastException on any
     * other type.
     */
    private final Provider sourceStateManagerProvider;
    private final Provider mediaProvider;

    private PlaylistStoreFactory(Provider sourceStateManagerProvider, Provider mediaProvider) {
        this.sourceStateManagerProvider = sourceStateManagerProvider;
        this.mediaProvider = mediaProvider;
    }

    public static PlaylistStoreFactory create(Provider sourceStateManagerProvider, Provider mediaProvider) {
        return new PlaylistStoreFactory(sourceStateManagerProvider, mediaProvider);
    }

    @Override
    public Object get() {
        PlayerStore2 store = (PlayerStore2) sourceStateManagerProvider.get();
        // The null id registers one playlist state for the whole store. DefaultSourceStore instead
        // registers each SourceState under its source id.
        store.addState(JvmClassMappingKt.getKotlinClass(PlaylistState.class), null, (PlaylistState) mediaProvider.get());
        return store;
    }
}
