/*
 * Dagger factory for the AdComponentFactory. It keeps twelve raw providers, and each get() reads
 * all of them. It casts each value to the type AdsControllerFactory.newInstance takes at that
 * position and returns what that call builds. Because the providers are raw, a provider whose
 * value has another type fails with a ClassCastException only when get() runs, not when create()
 * is called.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.adevent.ProgressListener;
import com.bitmovin.player.core.adevent.ProgressTracker;
import com.bitmovin.player.core.ads.AdControls;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.timeline.LiveSynchronizer;
import com.bitmovin.vastclient.internal.AdClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the Bitmovin ads' AdComponentFactory (the AdStateMapper).
 */
public final class AdControllerFactory implements Factory<AdComponentFactory> {
    /**
     * The twelve providers are held in the order get() passes them on. Each value is cast there to
     * the type of its position, so licenseServiceProvider's value is cast to AdClient and
     * adConfigProvider's to ProgressTracker; when rebinding one, follow the cast in get(), not the
     * field name.
     */
    private final Provider playlistScopeProvider;
    private final Provider timelineProvider;
    private final Provider eventEmitterProvider;
    private final Provider adEventProvider;
    private final Provider adBreakControllerProvider;
    private final Provider playlistStoreProvider;
    private final Provider licenseServiceProvider;
    private final Provider adConfigProvider;
    private final Provider configProvider;
    private final Provider adRendererProvider;
    private final Provider adViewControllerProvider;
    private final Provider adClockProvider;

    /**
     * Private, so instances come only through create(), which passes its arguments through in the
     * same order.
     */
    private AdControllerFactory(Provider playlistScopeProvider, Provider timelineProvider, Provider eventEmitterProvider, Provider adEventProvider, Provider adBreakControllerProvider, Provider playlistStoreProvider, Provider licenseServiceProvider, Provider adConfigProvider, Provider configProvider, Provider adRendererProvider, Provider adViewControllerProvider, Provider adClockProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.timelineProvider = timelineProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.adEventProvider = adEventProvider;
        this.adBreakControllerProvider = adBreakControllerProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.licenseServiceProvider = licenseServiceProvider;
        this.adConfigProvider = adConfigProvider;
        this.configProvider = configProvider;
        this.adRendererProvider = adRendererProvider;
        this.adViewControllerProvider = adViewControllerProvider;
        this.adClockProvider = adClockProvider;
    }

    public static AdControllerFactory create(Provider playlistScopeProvider, Provider timelineProvider, Provider eventEmitterProvider, Provider adEventProvider, Provider adBreakControllerProvider, Provider playlistStoreProvider, Provider licenseServiceProvider, Provider adConfigProvider, Provider configProvider, Provider adRendererProvider, Provider adViewControllerProvider, Provider adClockProvider) {
        return new AdControllerFactory(playlistScopeProvider, timelineProvider, eventEmitterProvider, adEventProvider, adBreakControllerProvider, playlistStoreProvider, licenseServiceProvider, adConfigProvider, configProvider, adRendererProvider, adViewControllerProvider, adClockProvider);
    }

    @Override
    public AdComponentFactory get() {
        // Each call reads every provider anew, so whether two built components share a dependency
        // depends on how each provider is bound. The casts run in argument order, so the first
        // provider with a value of the wrong type stops the build.
        return AdsControllerFactory.newInstance((CoroutineScopeProvider) playlistScopeProvider.get(),
                (LiveSynchronizer) timelineProvider.get(), (EventEmitter2) eventEmitterProvider.get(),
                (AdControls) adEventProvider.get(), (AdListener2) adBreakControllerProvider.get(),
                (PlayerStore) playlistStoreProvider.get(), (AdClient) licenseServiceProvider.get(),
                (ProgressTracker) adConfigProvider.get(), (PlayerConfig) configProvider.get(),
                (AdBundleMapper) adRendererProvider.get(), (AdScheduler) adViewControllerProvider.get(),
                (ProgressListener) adClockProvider.get());
    }
}
