/*
 * Dagger factory that builds an AdBreakTracker from a coroutine scope provider, an EventTracker
 * and an EventFlowProvider. Each call to get resolves all three providers and constructs a new
 * tracker, and no instance is cached here.
 */
package com.bitmovin.player.core.ads.tracking;

import com.bitmovin.player.core.adevent.EventFlowProvider;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackerFactory implements Factory<AdBreakTracker> {
    private final Provider eventFlowProvider;
    private final Provider eventTrackerProvider;
    private final Provider scopeProvider;

    /**
     * The first provider must give the scope provider, the second the EventTracker and the third
     * the EventFlowProvider; get casts them in that order.
     */
    private TrackerFactory(Provider provider, Provider provider2, Provider provider3) {
        this.scopeProvider = provider;
        this.eventTrackerProvider = provider2;
        this.eventFlowProvider = provider3;
    }

    @Override
    public AdBreakTracker get() {
        return newInstance((CoroutineScopeProvider) this.scopeProvider.get(), (EventTracker) this.eventTrackerProvider.get(), (EventFlowProvider) this.eventFlowProvider.get());
    }

    public static TrackerFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new TrackerFactory(provider, provider2, provider3);
    }

    public static AdBreakTracker newInstance(CoroutineScopeProvider coroutineScopeProvider, EventTracker eventTracker, EventFlowProvider eventFlowProvider) {
        return new AdBreakTracker(coroutineScopeProvider, eventTracker, eventFlowProvider);
    }
}
