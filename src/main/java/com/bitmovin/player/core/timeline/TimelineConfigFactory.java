/*
 * Builds a PlaybackTimeEmitter from the playlist's coroutine scope, player store, player config
 * and event emitter; each get resolves these four and constructs a new emitter.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.PlayerEventEmitter;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the PlaybackTimeEmitter, which emits the playlist's time changes.
 */
public final class TimelineConfigFactory implements Factory {
    /**
     * Raw providers, checked only by the casts in get; create takes them in the order scope,
     * store, config, emitter.
     */
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider configProvider;
    private final Provider eventEmitterProvider;

    private TimelineConfigFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider configProvider, Provider eventEmitterProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.configProvider = configProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static TimelineConfigFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider configProvider, Provider eventEmitterProvider) {
        return new TimelineConfigFactory(playlistScopeProvider, playlistStoreProvider, configProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        // A fresh emitter per call, returned as Object because the Factory is raw; the providers
        // are resolved in argument order.
        return new PlaybackTimeEmitter((CoroutineScopeProvider) playlistScopeProvider.get(), (PlayerStore) playlistStoreProvider.get(),
                (PlayerConfig) configProvider.get(), (PlayerEventEmitter) eventEmitterProvider.get());
    }
}
