package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's adPlaybackStateProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdPlaybackStateFactory implements Factory {
    private final Provider eventEmitterProvider;
    private final Provider metadataProvider;
    private final Provider sourceStateManagerProvider;

    private AdPlaybackStateFactory(Provider eventEmitterProvider, Provider metadataProvider, Provider sourceStateManagerProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.metadataProvider = metadataProvider;
        this.sourceStateManagerProvider = sourceStateManagerProvider;
    }

    public static AdPlaybackStateFactory create(Provider eventEmitterProvider, Provider metadataProvider, Provider sourceStateManagerProvider) {
        return new AdPlaybackStateFactory(eventEmitterProvider, metadataProvider, sourceStateManagerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdPlaybackStateFactory");
    }
}
