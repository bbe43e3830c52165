package com.bitmovin.player.core.bitratecontrol;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's bitrateSelectorProvider binding (core/di/PlayerComponentFactory).
 */
public final class BitrateSelectorFactory implements Factory {
    private final Provider bitrateConfigProvider;

    private BitrateSelectorFactory(Provider bitrateConfigProvider) {
        this.bitrateConfigProvider = bitrateConfigProvider;
    }

    public static BitrateSelectorFactory create(Provider bitrateConfigProvider) {
        return new BitrateSelectorFactory(bitrateConfigProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("BitrateSelectorFactory");
    }
}
