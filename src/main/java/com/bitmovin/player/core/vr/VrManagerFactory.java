/*
 * A Dagger factory whose get builds a new RoutingVrApi on each call, passing null as the first
 * argument, the bandwidthProvider value cast to CastPlayer and the vrProvider value cast to
 * RemoteControl.
 */
package com.bitmovin.player.core.vr;

import com.bitmovin.player.core.cast.RemoteControl;
import com.bitmovin.player.core.source2.CastPlayer;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the player's RoutingVrApi, which has no local playback of its own at the player's scope.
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
        // The providers are asked for their values only here, when get runs, not when the factory
        // is created; a value of any other type fails its cast with ClassCastException.
        return new RoutingVrApi(null, (CastPlayer) bandwidthProvider.get(), (RemoteControl) vrProvider.get());
    }
}
