/*
 * Builds ReceiverController objects for Dagger from the PlayerStore and a CastPlayback, resolving
 * both providers on every get() call.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiverControllerFactory implements Factory<ReceiverController> {
    private final Provider<PlayerStore> playerStoreProvider;
    /**
     * Supplies the CastPlayback passed as the second constructor argument, and
     * SessionControllerFactory takes the same binding type.
     */
    private final Provider<CastPlayback> castPlaybackProvider;

    private ReceiverControllerFactory(Provider<PlayerStore> playerStoreProvider, Provider<CastPlayback> castPlaybackProvider) {
        this.playerStoreProvider = playerStoreProvider;
        this.castPlaybackProvider = castPlaybackProvider;
    }

    @Override
    public ReceiverController get() {
        // Returns a new controller on each call.
        return create(this.playerStoreProvider.get(), this.castPlaybackProvider.get());
    }

    public static ReceiverControllerFactory create(Provider<PlayerStore> playerStoreProvider, Provider<CastPlayback> castPlaybackProvider) {
        return new ReceiverControllerFactory(playerStoreProvider, castPlaybackProvider);
    }

    /**
     * Forwards both values in constructor order, and neither is null-checked.
     */
    public static ReceiverController create(PlayerStore playerStore, CastPlayback castPlayback) {
        return new ReceiverController(playerStore, castPlayback);
    }
}
