package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's idProvider binding (core/di/PlayerComponentFactory).
 */
public final class IdModule implements Factory {


    private IdModule() {

    }

    public static IdModule create() {
        return new IdModule();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("IdModule");
    }
}
