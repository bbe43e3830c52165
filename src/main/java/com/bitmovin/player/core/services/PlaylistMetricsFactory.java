/*
 * Dagger factory without inputs whose get() returns a new media3
 * ExponentialWeightedAverageTimeToFirstByteEstimator, built with its default settings on each
 * call, so every caller gets its own estimator starting from no samples.
 */
package com.bitmovin.player.core.services;

import com.bitmovin.media3.exoplayer.upstream.experimental.ExponentialWeightedAverageTimeToFirstByteEstimator;

import dagger.internal.Factory;

/**
 * Builds the playlist's time-to-first-byte estimate.
 */
public final class PlaylistMetricsFactory implements Factory<ExponentialWeightedAverageTimeToFirstByteEstimator> {


    private PlaylistMetricsFactory() {

    }

    public static PlaylistMetricsFactory create() {
        return new PlaylistMetricsFactory();
    }

    @Override
    public ExponentialWeightedAverageTimeToFirstByteEstimator get() {
        return new ExponentialWeightedAverageTimeToFirstByteEstimator();
    }
}
