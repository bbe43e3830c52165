package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's zoneProvider binding (core/di/PlayerComponentFactory).
 */
public final class ZoneModule implements Factory {


    private ZoneModule() {

    }

    public static ZoneModule provide() {
        return new ZoneModule();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ZoneModule");
    }
}
