package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's globalProvider binding (core/di/PlayerComponentFactory).
 */
public final class GlobalModule implements Factory {
    private final AndroidSystemProvider androidSystemProvider;
    private final Provider contextProvider;

    private GlobalModule(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        this.androidSystemProvider = androidSystemProvider;
        this.contextProvider = contextProvider;
    }

    public static GlobalModule provide(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        return new GlobalModule(androidSystemProvider, contextProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("GlobalModule");
    }
}
