package com.bitmovin.player.core.vr;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's vrProvider binding (core/di/PlayerComponentFactory).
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
        throw new UnsupportedOperationException("VrFactory");
    }
}
