package com.bitmovin.player.core.exoplayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's playerAdapterProvider binding (core/di/PlayerComponentFactory).
 */
public final class PlayerAdapterFactory implements Factory {
    private final Provider configProvider;

    private PlayerAdapterFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static PlayerAdapterFactory create(Provider configProvider) {
        return new PlayerAdapterFactory(configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PlayerAdapterFactory");
    }
}
