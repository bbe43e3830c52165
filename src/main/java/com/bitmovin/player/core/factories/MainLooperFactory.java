package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's mainLooperProvider binding (core/di/PlayerComponentFactory).
 */
public final class MainLooperFactory implements Factory {
    private final AndroidSystemProvider androidSystemProvider;
    private final Provider contextProvider;

    private MainLooperFactory(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        this.androidSystemProvider = androidSystemProvider;
        this.contextProvider = contextProvider;
    }

    public static MainLooperFactory create(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        return new MainLooperFactory(androidSystemProvider, contextProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MainLooperFactory");
    }
}
