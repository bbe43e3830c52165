/*
 * Dagger factory whose get() builds a new SourceRegistry from an EventEmitter2, a PlayerStore and
 * a PlaylistConfig, each taken from its provider at call time. create wraps the providers, and
 * newInstance builds the registry from values the caller already has.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistFactory implements Factory<SourceRegistry> {
    private final Provider<EventEmitter2> eventEmitterProvider;
    private final Provider<PlayerStore> playerStoreProvider;
    private final Provider<PlaylistConfig> playlistConfigProvider;

    private PlaylistFactory(Provider<EventEmitter2> eventEmitterProvider, Provider<PlayerStore> playerStoreProvider, Provider<PlaylistConfig> playlistConfigProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.playerStoreProvider = playerStoreProvider;
        this.playlistConfigProvider = playlistConfigProvider;
    }

    /**
     * Queries the providers in the order emitter, store, config. If one throws, the later ones are
     * not asked and no SourceRegistry is built.
     */
    @Override
    public SourceRegistry get() {
        return newInstance(this.eventEmitterProvider.get(), this.playerStoreProvider.get(), this.playlistConfigProvider.get());
    }

    public static PlaylistFactory create(Provider<EventEmitter2> eventEmitterProvider, Provider<PlayerStore> playerStoreProvider, Provider<PlaylistConfig> playlistConfigProvider) {
        return new PlaylistFactory(eventEmitterProvider, playerStoreProvider, playlistConfigProvider);
    }

    /**
     * Shared by get() and by direct callers, so its parameter order must follow the SourceRegistry
     * constructor's order.
     */
    public static SourceRegistry newInstance(EventEmitter2 eventEmitter, PlayerStore playerStore, PlaylistConfig playlistConfig) {
        return new SourceRegistry(eventEmitter, playerStore, playlistConfig);
    }
}
