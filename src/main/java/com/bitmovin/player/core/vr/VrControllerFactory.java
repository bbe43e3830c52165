/*
 * A dependency-injection factory whose get() returns a new DefaultVrService on every call. That
 * service takes no constructor arguments and holds nothing. The five providers are kept through
 * create and the private constructor.
 */
package com.bitmovin.player.core.vr;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's VrService.
 */
public final class VrControllerFactory implements Factory<DefaultVrService> {
    private final Provider eventEmitterProvider;
    private final Provider playlistBuilderProvider;
    private final Provider bandwidthProvider;
    private final Provider vrManagerProvider;
    private final Provider vrProvider;

    private VrControllerFactory(Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider bandwidthProvider, Provider vrManagerProvider, Provider vrProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.vrManagerProvider = vrManagerProvider;
        this.vrProvider = vrProvider;
    }

    public static VrControllerFactory create(Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider bandwidthProvider, Provider vrManagerProvider, Provider vrProvider) {
        return new VrControllerFactory(eventEmitterProvider, playlistBuilderProvider, bandwidthProvider, vrManagerProvider, vrProvider);
    }

    @Override
    public DefaultVrService get() {
        // A fresh instance per call, so each caller gets its own service unless the graph scopes
        // it.
        return new DefaultVrService();
    }
}
