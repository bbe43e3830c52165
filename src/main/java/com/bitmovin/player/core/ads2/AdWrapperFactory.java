/*
 * Builds AdViewabilityTracker instances from a single provider of ViewabilityTracker.Factory2,
 * resolving it on each get call.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.adevent.ViewabilityTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdWrapperFactory implements Factory<AdViewabilityTracker> {
    private final Provider<ViewabilityTracker.Factory2> adSource;

    private AdWrapperFactory(Provider<ViewabilityTracker.Factory2> adSource) {
        this.adSource = adSource;
    }

    /**
     * Returns a new AdViewabilityTracker each time; whether they share a Factory2 depends on how
     * the provider is bound.
     */
    @Override
    public AdViewabilityTracker get() {
        return newInstance(adSource.get());
    }

    public static AdWrapperFactory create(Provider<ViewabilityTracker.Factory2> adSource) {
        return new AdWrapperFactory(adSource);
    }

    public static AdViewabilityTracker newInstance(ViewabilityTracker.Factory2 adSource) {
        return new AdViewabilityTracker(adSource);
    }
}
