/*
 * Adapts TrackerComponent to ViewabilityTracker.Factory2, so callers create a reporter from an ad,
 * a player and a config while the component supplies the other dependencies.
 */
package com.bitmovin.player.core.adevent;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.core.ads3.TrackedAd;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TrackerBinding implements ViewabilityTracker.Factory2 {
    private final TrackerComponent factory;

    TrackerBinding(TrackerComponent trackerComponent) {
        this.factory = trackerComponent;
    }

    /**
     * InstanceFactory wraps this one binding, so every get on the returned provider yields the
     * same object.
     */
    public static Provider<ViewabilityTracker.Factory2> provide(TrackerComponent trackerComponent) {
        return InstanceFactory.create(new TrackerBinding(trackerComponent));
    }

    @Override
    public AdViewabilityTrackingReporter create(TrackedAd trackedAd, Player player, ViewabilityTracker.Config config) {
        return this.factory.createTracker(trackedAd, player, config);
    }
}
