package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's jsonProvider binding (core/di/PlayerComponentFactory).
 */
public final class JsonModule implements Factory {
    private final Provider idProvider;
    private final Provider geoProvider;
    private final Provider timeProvider;

    private JsonModule(Provider idProvider, Provider geoProvider, Provider timeProvider) {
        this.idProvider = idProvider;
        this.geoProvider = geoProvider;
        this.timeProvider = timeProvider;
    }

    public static JsonModule create(Provider idProvider, Provider geoProvider, Provider timeProvider) {
        return new JsonModule(idProvider, geoProvider, timeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("JsonModule");
    }
}
