/*
 * Builds SessionController objects for Dagger from the PlayerStore and a CastPlayback. Its shape
 * matches ReceiverControllerFactory, and only the produced type differs.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionControllerFactory implements Factory<SessionController> {
    private final Provider<PlayerStore> playerStoreProvider;
    /**
     * Supplies the CastPlayback given as the controller's second constructor argument.
     */
    private final Provider<CastPlayback> castPlaybackProvider;

    private SessionControllerFactory(Provider<PlayerStore> playerStoreProvider, Provider<CastPlayback> castPlaybackProvider) {
        this.playerStoreProvider = playerStoreProvider;
        this.castPlaybackProvider = castPlaybackProvider;
    }

    @Override
    public SessionController get() {
        // Each call resolves both providers and returns a new controller.
        return create(this.playerStoreProvider.get(), this.castPlaybackProvider.get());
    }

    public static SessionControllerFactory create(Provider<PlayerStore> playerStoreProvider, Provider<CastPlayback> castPlaybackProvider) {
        return new SessionControllerFactory(playerStoreProvider, castPlaybackProvider);
    }

    /**
     * Direct construction, with arguments forwarded unchecked.
     */
    public static SessionController create(PlayerStore playerStore, CastPlayback castPlayback) {
        return new SessionController(playerStore, castPlayback);
    }
}
