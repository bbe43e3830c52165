package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adMetadataProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdMetadataFactory implements Factory {
    private final Provider metadataProvider;

    private AdMetadataFactory(Provider metadataProvider) {
        this.metadataProvider = metadataProvider;
    }

    public static AdMetadataFactory create(Provider metadataProvider) {
        return new AdMetadataFactory(metadataProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdMetadataFactory");
    }
}
