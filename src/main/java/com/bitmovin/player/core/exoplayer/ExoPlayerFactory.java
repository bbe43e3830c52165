package com.bitmovin.player.core.exoplayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's exoPlayerProvider binding (core/di/PlayerComponentFactory).
 */
public final class ExoPlayerFactory implements Factory {
    private final Provider subtitleProvider;
    private final Provider sourceNetworkProvider;
    private final Provider deficiencyManagerProvider;

    private ExoPlayerFactory(Provider subtitleProvider, Provider sourceNetworkProvider, Provider deficiencyManagerProvider) {
        this.subtitleProvider = subtitleProvider;
        this.sourceNetworkProvider = sourceNetworkProvider;
        this.deficiencyManagerProvider = deficiencyManagerProvider;
    }

    public static ExoPlayerFactory create(Provider subtitleProvider, Provider sourceNetworkProvider, Provider deficiencyManagerProvider) {
        return new ExoPlayerFactory(subtitleProvider, sourceNetworkProvider, deficiencyManagerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ExoPlayerFactory");
    }
}
