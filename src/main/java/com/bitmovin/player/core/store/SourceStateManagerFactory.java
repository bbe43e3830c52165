/*
 * Takes the DefaultPlayerStore from the first provider and registers the PlayerState from the
 * second under the PlayerState class, with a null id. It returns the same store, typed as
 * PlayerStore2.
 */
package com.bitmovin.player.core.store;

import com.bitmovin.player.core.sourcestate.DefaultPlayerStore;
import com.bitmovin.player.core.sourcestate.PlayerStore2;
import com.bitmovin.player.core.state.player.PlayerState;
import kotlin.jvm.JvmClassMappingKt;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's store: the store with the player's state in it.
 */
public final class SourceStateManagerFactory implements Factory<PlayerStore2> {
    /**
     * Must yield a DefaultPlayerStore, as StateFactory does, and offlineProvider must yield a
     * PlayerState. Otherwise the casts in get() throw.
     */
    private final Provider stateProvider;
    private final Provider offlineProvider;

    private SourceStateManagerFactory(Provider stateProvider, Provider offlineProvider) {
        this.stateProvider = stateProvider;
        this.offlineProvider = offlineProvider;
    }

    public static SourceStateManagerFactory create(Provider stateProvider, Provider offlineProvider) {
        return new SourceStateManagerFactory(stateProvider, offlineProvider);
    }

    @Override
    public PlayerStore2 get() {
        DefaultPlayerStore store = (DefaultPlayerStore) stateProvider.get();
        // The state is registered before the store is returned, so whoever gets the store finds
        // the PlayerState already in it.
        store.addState(JvmClassMappingKt.getKotlinClass(PlayerState.class), null, (PlayerState) offlineProvider.get());
        return store;
    }
}
