/*
 * Dagger factory that hands on the AdaptiveSelectionParameters made by the ABR config provider;
 * whether callers share one instance depends on that provider, not on this class.
 */
package com.bitmovin.player.core.abr;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields the adaptive selection parameters of the source's ABR config.
 */
public final class AbrFactory implements Factory<AdaptiveSelectionParameters> {
    private final Provider bitrateEstimatorProvider;
    private final Provider abrConfigProvider;
    private final Provider deficiencyServiceProvider;

    /**
     * Only stores the providers; none of them is called until get.
     */
    private AbrFactory(Provider bitrateEstimatorProvider, Provider abrConfigProvider, Provider deficiencyServiceProvider) {
        this.bitrateEstimatorProvider = bitrateEstimatorProvider;
        this.abrConfigProvider = abrConfigProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    public static AbrFactory create(Provider bitrateEstimatorProvider, Provider abrConfigProvider, Provider deficiencyServiceProvider) {
        return new AbrFactory(bitrateEstimatorProvider, abrConfigProvider, deficiencyServiceProvider);
    }

    @Override
    public AdaptiveSelectionParameters get() {
        // The raw Provider carries no type, so the compiler cannot check this cast; a provider
        // yielding another type fails here with ClassCastException.
        return (AdaptiveSelectionParameters) abrConfigProvider.get();
    }
}
