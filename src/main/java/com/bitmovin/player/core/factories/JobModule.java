package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's jobProvider binding (core/di/PlayerComponentFactory).
 */
public final class JobModule implements Factory {
    private final AndroidSystemProvider androidSystemProvider;
    private final Provider contextProvider;

    private JobModule(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        this.androidSystemProvider = androidSystemProvider;
        this.contextProvider = contextProvider;
    }

    public static JobModule provide(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        return new JobModule(androidSystemProvider, contextProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("JobModule");
    }
}
