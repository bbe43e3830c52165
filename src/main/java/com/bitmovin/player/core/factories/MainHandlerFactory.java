package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's mainHandlerProvider binding (core/di/PlayerComponentFactory).
 */
public final class MainHandlerFactory implements Factory {
    private final AndroidSystemProvider androidSystemProvider;
    private final Provider mainLooperProvider;

    private MainHandlerFactory(AndroidSystemProvider androidSystemProvider, Provider mainLooperProvider) {
        this.androidSystemProvider = androidSystemProvider;
        this.mainLooperProvider = mainLooperProvider;
    }

    public static MainHandlerFactory create(AndroidSystemProvider androidSystemProvider, Provider mainLooperProvider) {
        return new MainHandlerFactory(androidSystemProvider, mainLooperProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MainHandlerFactory");
    }
}
