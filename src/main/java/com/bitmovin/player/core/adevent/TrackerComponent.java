/*
 * Builds AdViewabilityTrackingReporter instances by combining three per-call arguments (ad,
 * player, config) with four injected dependencies. create only stores the providers. createTracker
 * queries each provider on every call and passes everything to newInstance, which just calls the
 * reporter constructor. Whether two reporters share a dependency instance therefore depends on how
 * each provider is scoped.
 */
package com.bitmovin.player.core.adevent;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.core.ads.AdViewabilityTracker;
import com.bitmovin.player.core.ads3.TrackedAd;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;

import dagger.internal.Provider;

public final class TrackerComponent {
    private final Provider<CoroutineScopeProvider> scopeProvider;
    private final Provider<AdViewabilityTracker> reporterProvider;
    private final Provider<EventEmitter2> stateProvider;
    private final Provider<ProgressTracker> trackerProvider;

    private TrackerComponent(Provider<ProgressTracker> trackerProvider, Provider<AdViewabilityTracker> reporterProvider, Provider<EventEmitter2> stateProvider, Provider<CoroutineScopeProvider> scopeProvider) {
        this.trackerProvider = trackerProvider;
        this.reporterProvider = reporterProvider;
        this.stateProvider = stateProvider;
        this.scopeProvider = scopeProvider;
    }

    public static TrackerComponent create(Provider<ProgressTracker> trackerProvider, Provider<AdViewabilityTracker> reporterProvider, Provider<EventEmitter2> stateProvider, Provider<CoroutineScopeProvider> scopeProvider) {
        return new TrackerComponent(trackerProvider, reporterProvider, stateProvider, scopeProvider);
    }

    /**
     * Lets callers that already hold all seven objects build a reporter without going through
     * providers; the order follows the reporter constructor.
     */
    public static AdViewabilityTrackingReporter newInstance(TrackedAd trackedAd, Player player, ViewabilityTracker.Config config, ProgressTracker progressTracker, AdViewabilityTracker adViewabilityTracker, EventEmitter2 eventEmitter2, CoroutineScopeProvider coroutineScopeProvider) {
        return new AdViewabilityTrackingReporter(trackedAd, player, config, progressTracker, adViewabilityTracker, eventEmitter2, coroutineScopeProvider);
    }

    public AdViewabilityTrackingReporter createTracker(TrackedAd trackedAd, Player player, ViewabilityTracker.Config config) {
        // The providers are resolved here rather than in the constructor, so each reporter
        // receives its dependencies as they exist at creation time.
        return newInstance(trackedAd, player, config, this.trackerProvider.get(), this.reporterProvider.get(), this.stateProvider.get(), this.scopeProvider.get());
    }
}
