package com.bitmovin.player.core.bitrate;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's bitrateEstimatorProvider binding (core/di/PlayerComponentFactory).
 */
public final class BitrateEstimatorFactory implements Factory {
    private final Provider globalProvider;
    private final Provider sourceScopeProvider;

    private BitrateEstimatorFactory(Provider globalProvider, Provider sourceScopeProvider) {
        this.globalProvider = globalProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static BitrateEstimatorFactory create(Provider globalProvider, Provider sourceScopeProvider) {
        return new BitrateEstimatorFactory(globalProvider, sourceScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("BitrateEstimatorFactory");
    }
}
