/*
 * Dagger factory that builds a new PlaybackController from two stored providers on every get call.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the main content's ad controls, a PlaybackController.
 */
public final class AdEventFactory implements Factory<PlaybackController> {
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;

    /**
     * Private, so instances come only through create.
     */
    private AdEventFactory(Provider playlistStoreProvider, Provider eventEmitterProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdEventFactory create(Provider playlistStoreProvider, Provider eventEmitterProvider) {
        return new AdEventFactory(playlistStoreProvider, eventEmitterProvider);
    }

    @Override
    public PlaybackController get() {
        // The casts require playlistStoreProvider to supply a PlayerStore and eventEmitterProvider
        // an EventEmitter2; a value of another type throws ClassCastException here, not at create.
        return new PlaybackController((PlayerStore) playlistStoreProvider.get(), (EventEmitter2) eventEmitterProvider.get());
    }
}
