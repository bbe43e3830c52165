/*
 * Dagger factory that makes a new StoreSourceProvider on each get() call, from a PlayerStore and a
 * SourceController pulled from their providers at that moment.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistBuilderFactory implements Factory<StoreSourceProvider> {
    private final Provider<PlayerStore> playerStoreProvider;
    private final Provider<SourceController> sourceControllerProvider;

    private PlaylistBuilderFactory(Provider<PlayerStore> playerStoreProvider, Provider<SourceController> sourceControllerProvider) {
        this.playerStoreProvider = playerStoreProvider;
        this.sourceControllerProvider = sourceControllerProvider;
    }

    /**
     * Resolves the PlayerStore provider before the SourceController provider, following argument
     * order. Nothing is cached, so repeated calls give separate StoreSourceProvider objects.
     */
    @Override
    public StoreSourceProvider get() {
        return newInstance(this.playerStoreProvider.get(), this.sourceControllerProvider.get());
    }

    /**
     * The way to obtain this factory, since its constructor is private. The providers are kept but
     * not called here.
     */
    public static PlaylistBuilderFactory create(Provider<PlayerStore> playerStoreProvider, Provider<SourceController> sourceControllerProvider) {
        return new PlaylistBuilderFactory(playerStoreProvider, sourceControllerProvider);
    }

    public static StoreSourceProvider newInstance(PlayerStore playerStore, SourceController sourceController) {
        return new StoreSourceProvider(playerStore, sourceController);
    }
}
