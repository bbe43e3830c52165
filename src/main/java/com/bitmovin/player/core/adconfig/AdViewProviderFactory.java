/*
 * Dagger factory that wraps the TrackerComponent from AdViewFactory in a TrackerBinding and
 * returns the Factory2 that the binding provides.
 */
package com.bitmovin.player.core.adconfig;

import com.bitmovin.player.core.adevent.TrackerBinding;
import com.bitmovin.player.core.adevent.ViewabilityTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the viewability tracker factory, a TrackerBinding over the TrackerComponent.
 */
public final class AdViewProviderFactory implements Factory<ViewabilityTracker.Factory2> {
    private final AdViewFactory adViewFactory;

    private AdViewProviderFactory(AdViewFactory adViewFactory) {
        this.adViewFactory = adViewFactory;
    }

    public static AdViewProviderFactory create(AdViewFactory adViewFactory) {
        return new AdViewProviderFactory(adViewFactory);
    }

    @Override
    public ViewabilityTracker.Factory2 get() {
        // Each call asks adViewFactory.get again, which makes a new TrackerComponent, so
        // successive calls build separate components and bindings.
        return TrackerBinding.provide(adViewFactory.get()).get();
    }
}
