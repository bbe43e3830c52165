package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adSourceProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdSourceFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider adListenerProvider;
    private final Provider eventEmitterProvider;

    private AdSourceFactory(Provider playlistScopeProvider, Provider adListenerProvider, Provider eventEmitterProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.adListenerProvider = adListenerProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdSourceFactory create(Provider playlistScopeProvider, Provider adListenerProvider, Provider eventEmitterProvider) {
        return new AdSourceFactory(playlistScopeProvider, adListenerProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdSourceFactory");
    }
}
