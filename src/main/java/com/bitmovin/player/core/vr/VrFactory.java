package com.bitmovin.player.core.vr;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player scope's remote control for VR: none (RoutingVrApi takes a RemoteControl that may be
 * null).
 */
public final class VrFactory implements Factory {
    private final Provider zoneProvider;

    private VrFactory(Provider zoneProvider) {
        this.zoneProvider = zoneProvider;
    }

    public static VrFactory create(Provider zoneProvider) {
        return new VrFactory(zoneProvider);
    }

    @Override
    public Object get() {
        return null;
    }
}
