package com.bitmovin.player.core.seeking;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's seekStateProvider binding (core/di/PlayerComponentFactory).
 */
public final class SeekStateFactory implements Factory {


    private SeekStateFactory() {

    }

    public static SeekStateFactory create() {
        return new SeekStateFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SeekStateFactory");
    }
}
