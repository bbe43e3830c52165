package com.bitmovin.player.core.adconfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adViewFactory binding (core/di/PlayerComponentFactory).
 */
public final class AdViewFactory implements Factory {
    private final Provider adConfigProvider;
    private final Provider adMetadataProvider;
    private final Provider eventEmitterProvider;
    private final Provider playlistScopeProvider;

    private AdViewFactory(Provider adConfigProvider, Provider adMetadataProvider, Provider eventEmitterProvider, Provider playlistScopeProvider) {
        this.adConfigProvider = adConfigProvider;
        this.adMetadataProvider = adMetadataProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistScopeProvider = playlistScopeProvider;
    }

    public static AdViewFactory create(Provider adConfigProvider, Provider adMetadataProvider, Provider eventEmitterProvider, Provider playlistScopeProvider) {
        return new AdViewFactory(adConfigProvider, adMetadataProvider, eventEmitterProvider, playlistScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdViewFactory");
    }
}
