package com.bitmovin.player.core.abr;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's abrProvider binding (core/di/PlayerComponentFactory).
 */
public final class AbrFactory implements Factory {
    private final Provider bitrateEstimatorProvider;
    private final Provider abrConfigProvider;
    private final Provider deficiencyServiceProvider;

    private AbrFactory(Provider bitrateEstimatorProvider, Provider abrConfigProvider, Provider deficiencyServiceProvider) {
        this.bitrateEstimatorProvider = bitrateEstimatorProvider;
        this.abrConfigProvider = abrConfigProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    public static AbrFactory create(Provider bitrateEstimatorProvider, Provider abrConfigProvider, Provider deficiencyServiceProvider) {
        return new AbrFactory(bitrateEstimatorProvider, abrConfigProvider, deficiencyServiceProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AbrFactory");
    }
}
