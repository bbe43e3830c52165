/*
 * Dagger factory for the seeked-over-ads discarder. Each get reads the ad schedule, the
 * rescheduling handler and the ad item filter from its providers and hands them to
 * AdComponentFactories.createSeekedOverAdsDiscarder.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ads.AdItemFilter;
import com.bitmovin.player.core.ads.AdSchedule;
import com.bitmovin.player.core.ads.AdsReschedulingHandler;
import com.bitmovin.player.core.ads.SeekedOverAdsDiscarder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's seeked-over ads discarder, an AdsSchedulerImpl.
 */
public final class DownloadModule implements Factory<SeekedOverAdsDiscarder> {
    private final Provider adListenerProvider;
    private final Provider adCacheProvider;
    private final Provider adSettingsProvider;

    private DownloadModule(Provider adListenerProvider, Provider adCacheProvider, Provider adSettingsProvider) {
        this.adListenerProvider = adListenerProvider;
        this.adCacheProvider = adCacheProvider;
        this.adSettingsProvider = adSettingsProvider;
    }

    public static DownloadModule create(Provider adListenerProvider, Provider adCacheProvider, Provider adSettingsProvider) {
        return new DownloadModule(adListenerProvider, adCacheProvider, adSettingsProvider);
    }

    @Override
    public SeekedOverAdsDiscarder get() {
        // The casts fix each provider's role: adListenerProvider gives the AdSchedule,
        // adCacheProvider the AdsReschedulingHandler (the type CacheModule builds) and
        // adSettingsProvider the AdItemFilter (the type AdSettingsFactory builds from the player
        // config).
        return AdComponentFactories.Companion.createSeekedOverAdsDiscarder((AdSchedule) adListenerProvider.get(), (AdsReschedulingHandler) adCacheProvider.get(),
                (AdItemFilter) adSettingsProvider.get());
    }
}
