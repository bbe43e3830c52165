/*
 * Dagger factory that hands out the bandwidth estimator supplied by its bitrate estimator provider
 * instead of building one. create passes five providers through the private constructor into
 * fields, and get takes its result from the estimator provider and casts it.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.media3.exoplayer.upstream.experimental.CombinedParallelSampleBandwidthEstimator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields the source's bandwidth estimator, which its buffering follows.
 */
public final class BufferFactory implements Factory<CombinedParallelSampleBandwidthEstimator> {
    /**
     * All five fields are raw Provider, kept in the order create receives them. Their types are
     * not checked until a value is cast.
     */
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
    public CombinedParallelSampleBandwidthEstimator get() {
        // Returns whatever object the estimator provider yields, so it is the same instance that
        // binding gives when it is scoped. A provider of another type makes this cast throw
        // ClassCastException.
        return (CombinedParallelSampleBandwidthEstimator) bitrateEstimatorProvider.get();
    }
}
