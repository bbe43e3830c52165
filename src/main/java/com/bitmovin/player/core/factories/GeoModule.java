package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's geoProvider binding (core/di/PlayerComponentFactory).
 */
public final class GeoModule implements Factory {


    private GeoModule() {

    }

    public static GeoModule create() {
        return new GeoModule();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("GeoModule");
    }
}
