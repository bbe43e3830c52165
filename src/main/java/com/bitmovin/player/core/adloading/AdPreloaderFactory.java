/*
 * Dagger factory that builds the playlist's AdBreakTracker through the ads.tracking
 * TrackerFactory, not the adevent class of the same simple name. On each get it resolves its three
 * providers: playlistScopeProvider must yield a CoroutineScopeProvider, licenseHandlerProvider an
 * EventTracker and adClockProvider an EventFlowProvider.
 */
package com.bitmovin.player.core.adloading;

import com.bitmovin.player.core.adevent.EventFlowProvider;
import com.bitmovin.player.core.ads.tracking.AdBreakTracker;
import com.bitmovin.player.core.ads.tracking.EventTracker;
import com.bitmovin.player.core.ads.tracking.TrackerFactory;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's AdBreakTracker, which sends the tracking requests of the ad breaks' events.
 */
public final class AdPreloaderFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider licenseHandlerProvider;
    private final Provider adClockProvider;

    /**
     * Only stores the providers; none is called before get.
     */
    private AdPreloaderFactory(Provider playlistScopeProvider, Provider licenseHandlerProvider, Provider adClockProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.licenseHandlerProvider = licenseHandlerProvider;
        this.adClockProvider = adClockProvider;
    }

    public static AdPreloaderFactory create(Provider playlistScopeProvider, Provider licenseHandlerProvider, Provider adClockProvider) {
        return new AdPreloaderFactory(playlistScopeProvider, licenseHandlerProvider, adClockProvider);
    }

    @Override
    public AdBreakTracker get() {
        // A provider of another type fails here with ClassCastException. Nothing is kept between
        // calls, so newInstance runs again on every get.
        return TrackerFactory.newInstance((CoroutineScopeProvider) playlistScopeProvider.get(),
                (EventTracker) licenseHandlerProvider.get(), (EventFlowProvider) adClockProvider.get());
    }
}
