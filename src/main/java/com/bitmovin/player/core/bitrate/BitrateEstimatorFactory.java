/*
 * Dagger factory that builds a media3 CombinedParallelSampleBandwidthEstimator through its Builder
 * with no options set, so every setting is the Builder's default.
 */
package com.bitmovin.player.core.bitrate;

import com.bitmovin.media3.exoplayer.upstream.experimental.CombinedParallelSampleBandwidthEstimator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the engine's bandwidth estimator of the source.
 */
public final class BitrateEstimatorFactory implements Factory<CombinedParallelSampleBandwidthEstimator> {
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
    public CombinedParallelSampleBandwidthEstimator get() {
        // Each call creates a new estimator. This factory keeps no instance, so sharing one
        // estimator between consumers depends on the binding's scope.
        return new CombinedParallelSampleBandwidthEstimator.Builder().build();
    }
}
