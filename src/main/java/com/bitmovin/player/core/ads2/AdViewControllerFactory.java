/*
 * Dagger factory that on each get() builds an AdViewabilityTracker by passing its one provider's
 * value, cast to ViewabilityTracker.Factory2, to AdWrapperFactory.newInstance.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.adevent.ViewabilityTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ad viewability tracker lifecycle, an ads2.AdViewabilityTracker.
 */
public final class AdViewControllerFactory implements Factory<AdViewabilityTracker> {
    private final Provider adViewProvider;

    private AdViewControllerFactory(Provider adViewProvider) {
        this.adViewProvider = adViewProvider;
    }

    public static AdViewControllerFactory create(Provider adViewProvider) {
        return new AdViewControllerFactory(adViewProvider);
    }

    @Override
    public AdViewabilityTracker get() {
        // A provider value of another type throws ClassCastException here, when get() runs.
        return AdWrapperFactory.newInstance((ViewabilityTracker.Factory2) adViewProvider.get());
    }
}
