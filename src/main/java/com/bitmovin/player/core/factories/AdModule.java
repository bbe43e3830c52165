/*
 * Dagger factory for the ad scheduler. Each get pulls eleven dependencies from its providers,
 * casts them to the types AdComponentFactories.createAdsPlaybackController takes, and passes them
 * in that order. Several inputs have the types that the sibling factories here build: the ad
 * loader, ad playback, rescheduling handler and seeked-over-ads discarder. get asks every provider
 * again on each call, so whether these objects are shared depends on how the providers are scoped.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads.AdLoader;
import com.bitmovin.player.core.ads.AdPlayback;
import com.bitmovin.player.core.ads.AdSchedule;
import com.bitmovin.player.core.ads.AdScheduler3;
import com.bitmovin.player.core.ads.AdViewGroupHolder;
import com.bitmovin.player.core.ads.AdsReschedulingHandler;
import com.bitmovin.player.core.ads.SeekedOverAdsDiscarder;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's ad scheduler, an AdScheduler2.
 */
public final class AdModule implements Factory<AdScheduler3> {
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider playlistScopeProvider;
    private final Provider configProvider;
    private final Provider adPlayerProvider;
    /**
     * Must yield an AdPlayback, the type ClockModule builds.
     */
    private final Provider adClockProvider;
    private final Provider metadataProvider;
    /**
     * Must yield an AdSchedule. AdPlayerFactory, CacheModule and DownloadModule each read one of
     * the same type.
     */
    private final Provider adListenerProvider;
    private final Provider adCacheProvider;
    private final Provider adDownloadProvider;
    private final Provider playlistBuilderProvider;

    /**
     * Fields are stored in the order create receives them, and get reads each one once per call.
     */
    private AdModule(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playlistScopeProvider, Provider configProvider, Provider adPlayerProvider, Provider adClockProvider, Provider metadataProvider, Provider adListenerProvider, Provider adCacheProvider, Provider adDownloadProvider, Provider playlistBuilderProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistScopeProvider = playlistScopeProvider;
        this.configProvider = configProvider;
        this.adPlayerProvider = adPlayerProvider;
        this.adClockProvider = adClockProvider;
        this.metadataProvider = metadataProvider;
        this.adListenerProvider = adListenerProvider;
        this.adCacheProvider = adCacheProvider;
        this.adDownloadProvider = adDownloadProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static AdModule create(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playlistScopeProvider, Provider configProvider, Provider adPlayerProvider, Provider adClockProvider, Provider metadataProvider, Provider adListenerProvider, Provider adCacheProvider, Provider adDownloadProvider, Provider playlistBuilderProvider) {
        return new AdModule(playlistStoreProvider, eventEmitterProvider, playlistScopeProvider, configProvider, adPlayerProvider, adClockProvider, metadataProvider, adListenerProvider, adCacheProvider, adDownloadProvider, playlistBuilderProvider);
    }

    @Override
    public AdScheduler3 get() {
        // The casts map providers to arguments: store, event emitter, coroutine scope provider and
        // player config come first. Then AdLoader from adPlayerProvider, AdPlayback from
        // adClockProvider, AdViewGroupHolder from metadataProvider, AdSchedule from
        // adListenerProvider, AdsReschedulingHandler from adCacheProvider, SeekedOverAdsDiscarder
        // from adDownloadProvider and SourceProvider from playlistBuilderProvider.
        return AdComponentFactories.Companion.createAdsPlaybackController((PlayerStore) playlistStoreProvider.get(), (EventEmitter2) eventEmitterProvider.get(),
                (CoroutineScopeProvider) playlistScopeProvider.get(), (PlayerConfig) configProvider.get(),
                (AdLoader) adPlayerProvider.get(), (AdPlayback) adClockProvider.get(),
                (AdViewGroupHolder) metadataProvider.get(), (AdSchedule) adListenerProvider.get(),
                (AdsReschedulingHandler) adCacheProvider.get(), (SeekedOverAdsDiscarder) adDownloadProvider.get(),
                (SourceProvider) playlistBuilderProvider.get());
    }
}
