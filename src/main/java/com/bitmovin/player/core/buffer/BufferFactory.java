package com.bitmovin.player.core.buffer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's bufferProvider binding (core/di/PlayerComponentFactory).
 */
public final class BufferFactory implements Factory {
    private final Provider sourceScopeProvider;
    private final Provider bitrateEstimatorProvider;
    private final Provider deficiencyServiceProvider;
    private final Provider playlistMetricsProvider;
    private final Provider tracingProvider;

    private BufferFactory(Provider sourceScopeProvider, Provider bitrateEstimatorProvider, Provider deficiencyServiceProvider, Provider playlistMetricsProvider, Provider tracingProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.bitrateEstimatorProvider = bitrateEstimatorProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
        this.playlistMetricsProvider = playlistMetricsProvider;
        this.tracingProvider = tracingProvider;
    }

    public static BufferFactory create(Provider sourceScopeProvider, Provider bitrateEstimatorProvider, Provider deficiencyServiceProvider, Provider playlistMetricsProvider, Provider tracingProvider) {
        return new BufferFactory(sourceScopeProvider, bitrateEstimatorProvider, deficiencyServiceProvider, playlistMetricsProvider, tracingProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("BufferFactory");
    }
}
