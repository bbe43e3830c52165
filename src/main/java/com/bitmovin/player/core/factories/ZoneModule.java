/*
 * Returns a new CastContextProvider on every get(), with no dependencies; the result is typed
 * Object because this Factory has no type argument.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.cast.CastContextProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the CastContextProvider.
 */
public final class ZoneModule implements Factory {


    private ZoneModule() {

    }

    public static ZoneModule provide() {
        return new ZoneModule();
    }

    @Override
    public Object get() {
        return new CastContextProvider();
    }
}
