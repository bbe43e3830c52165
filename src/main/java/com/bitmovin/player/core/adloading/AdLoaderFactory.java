/*
 * Dagger factory that builds the playlist's AdTrackingManager through
 * EventTrackerFactory.newInstance. The three providers are stored unresolved and read on each get:
 * playlistScopeProvider must yield a CoroutineScopeProvider, licenseHandlerProvider an
 * EventTracker and adConfigProvider a ProgressFlowSource, as the casts show.
 */
package com.bitmovin.player.core.adloading;

import com.bitmovin.player.core.adevent.ProgressFlowSource;
import com.bitmovin.player.core.ads.tracking.AdTrackingManager;
import com.bitmovin.player.core.ads.tracking.EventTracker;
import com.bitmovin.player.core.ads.tracking.EventTrackerFactory;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's AdTrackingManager, which sends the tracking requests of the ads' events.
 */
public final class AdLoaderFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider licenseHandlerProvider;
    private final Provider adConfigProvider;

    /**
     * Only stores the providers; nothing is resolved or built until get.
     */
    private AdLoaderFactory(Provider playlistScopeProvider, Provider licenseHandlerProvider, Provider adConfigProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.licenseHandlerProvider = licenseHandlerProvider;
        this.adConfigProvider = adConfigProvider;
    }

    public static AdLoaderFactory create(Provider playlistScopeProvider, Provider licenseHandlerProvider, Provider adConfigProvider) {
        return new AdLoaderFactory(playlistScopeProvider, licenseHandlerProvider, adConfigProvider);
    }

    @Override
    public AdTrackingManager get() {
        // The providers are resolved in argument order: scope, event tracker, then progress flow
        // source. A provider of the wrong type fails here with ClassCastException, and newInstance
        // is called again on every get.
        return EventTrackerFactory.newInstance((CoroutineScopeProvider) playlistScopeProvider.get(),
                (EventTracker) licenseHandlerProvider.get(), (ProgressFlowSource) adConfigProvider.get());
    }
}
