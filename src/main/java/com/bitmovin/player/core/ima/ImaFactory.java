/*
 * Keeps six providers and, on each get(), passes their values to
 * InterstitialManagerFactory.newInstance to make the interstitial ad source factory from a
 * coroutine scope provider, the live synchronizer, the event emitter, the asset list fetcher, the
 * player config and the ad break observer.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads2.AdBreakObserver;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.interstitial.AssetListFetcher;
import com.bitmovin.player.core.interstitial.DefaultInterstitialAdSourceFactory;
import com.bitmovin.player.core.interstitial.InterstitialManagerFactory;
import com.bitmovin.player.core.timeline.LiveSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the interstitial ad source, a DefaultInterstitialAdSourceFactory.
 */
public final class ImaFactory implements Factory<DefaultInterstitialAdSourceFactory> {
    /**
     * Untyped providers: get() casts each value, so a provider bound to the wrong type fails at
     * the cast in get(), not at create().
     */
    private final Provider playlistScopeProvider;
    private final Provider timelineProvider;
    private final Provider eventEmitterProvider;
    private final Provider imaNetworkProvider;
    private final Provider configProvider;
    private final Provider adTrackerProvider;

    private ImaFactory(Provider playlistScopeProvider, Provider timelineProvider, Provider eventEmitterProvider, Provider imaNetworkProvider, Provider configProvider, Provider adTrackerProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.timelineProvider = timelineProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.imaNetworkProvider = imaNetworkProvider;
        this.configProvider = configProvider;
        this.adTrackerProvider = adTrackerProvider;
    }

    public static ImaFactory create(Provider playlistScopeProvider, Provider timelineProvider, Provider eventEmitterProvider, Provider imaNetworkProvider, Provider configProvider, Provider adTrackerProvider) {
        return new ImaFactory(playlistScopeProvider, timelineProvider, eventEmitterProvider, imaNetworkProvider, configProvider, adTrackerProvider);
    }

    @Override
    public DefaultInterstitialAdSourceFactory get() {
        // The casts fix what each provider must give: imaNetworkProvider supplies the
        // AssetListFetcher and adTrackerProvider the AdBreakObserver, and the argument order must
        // match newInstance.
        return InterstitialManagerFactory.newInstance((CoroutineScopeProvider) playlistScopeProvider.get(),
                (LiveSynchronizer) timelineProvider.get(), (EventEmitter2) eventEmitterProvider.get(),
                (AssetListFetcher) imaNetworkProvider.get(), (PlayerConfig) configProvider.get(),
                (AdBreakObserver) adTrackerProvider.get());
    }
}
