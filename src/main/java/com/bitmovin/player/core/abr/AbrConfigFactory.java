/*
 * Dagger factory that returns a new default AdaptiveSelectionParameters on every get call, so no
 * two callers share an instance; create is the only way to build it, since the constructor is
 * private.
 */
package com.bitmovin.player.core.abr;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's ABR config: the adaptive selection parameters at their defaults.
 */
public final class AbrConfigFactory implements Factory<AdaptiveSelectionParameters> {
    private final Provider xmlProvider;

    private AbrConfigFactory(Provider xmlProvider) {
        this.xmlProvider = xmlProvider;
    }

    public static AbrConfigFactory create(Provider xmlProvider) {
        return new AbrConfigFactory(xmlProvider);
    }

    @Override
    public AdaptiveSelectionParameters get() {
        return new AdaptiveSelectionParameters();
    }
}
