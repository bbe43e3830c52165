package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adEventProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdEventFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;

    private AdEventFactory(Provider playlistStoreProvider, Provider eventEmitterProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdEventFactory create(Provider playlistStoreProvider, Provider eventEmitterProvider) {
        return new AdEventFactory(playlistStoreProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdEventFactory");
    }
}
