/*
 * Dagger factory that builds an AdTrackingManager from a coroutine scope provider, an EventTracker
 * and a ProgressFlowSource. Each call to get resolves all three providers and constructs a new
 * manager, and no instance is cached here.
 */
package com.bitmovin.player.core.ads.tracking;

import com.bitmovin.player.core.adevent.ProgressFlowSource;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventTrackerFactory implements Factory<AdTrackingManager> {
    private final Provider eventTrackerProvider;
    private final Provider progressFlowSourceProvider;
    private final Provider scopeProvider;

    /**
     * Order matters: the first provider gives the scope provider, the second the EventTracker, the
     * third the ProgressFlowSource, and get casts them in that order.
     */
    private EventTrackerFactory(Provider provider, Provider provider2, Provider provider3) {
        this.scopeProvider = provider;
        this.eventTrackerProvider = provider2;
        this.progressFlowSourceProvider = provider3;
    }

    @Override
    public AdTrackingManager get() {
        return newInstance((CoroutineScopeProvider) this.scopeProvider.get(), (EventTracker) this.eventTrackerProvider.get(), (ProgressFlowSource) this.progressFlowSourceProvider.get());
    }

    public static EventTrackerFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new EventTrackerFactory(provider, provider2, provider3);
    }

    public static AdTrackingManager newInstance(CoroutineScopeProvider coroutineScopeProvider, EventTracker eventTracker, ProgressFlowSource progressFlowSource) {
        return new AdTrackingManager(coroutineScopeProvider, eventTracker, progressFlowSource);
    }
}
