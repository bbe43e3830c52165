package com.bitmovin.player.core.vr;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's vrManagerProvider binding (core/di/PlayerComponentFactory).
 */
public final class VrManagerFactory implements Factory {
    private final Provider eventEmitterProvider;
    private final Provider bandwidthProvider;
    private final Provider vrProvider;

    private VrManagerFactory(Provider eventEmitterProvider, Provider bandwidthProvider, Provider vrProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.vrProvider = vrProvider;
    }

    public static VrManagerFactory create(Provider eventEmitterProvider, Provider bandwidthProvider, Provider vrProvider) {
        return new VrManagerFactory(eventEmitterProvider, bandwidthProvider, vrProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("VrManagerFactory");
    }
}
