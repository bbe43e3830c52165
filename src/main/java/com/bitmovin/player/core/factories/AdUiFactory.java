/*
 * Dagger factory for the quartile tracker. Each get pulls the ad player, progress tracker, ad view
 * group holder, viewability tracker and coroutine scope provider from its providers and hands them
 * to AdComponentFactories.createAdsController, which returns the QuartileTracker.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.adevent.ProgressTracker;
import com.bitmovin.player.core.adevent.QuartileTracker;
import com.bitmovin.player.core.ads.AdViewGroupHolder;
import com.bitmovin.player.core.ads.AdViewabilityTracker;
import com.bitmovin.player.core.ads.LazyVideoAdPlayer;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's QuartileTracker over the ad player, reporting to the ad event channel.
 */
public final class AdUiFactory implements Factory<QuartileTracker> {
    private final Provider adCoreProvider;
    private final Provider adConfigProvider;
    private final Provider metadataProvider;
    private final Provider adMetadataProvider;
    private final Provider playlistScopeProvider;

    private AdUiFactory(Provider adCoreProvider, Provider adConfigProvider, Provider metadataProvider, Provider adMetadataProvider, Provider playlistScopeProvider) {
        this.adCoreProvider = adCoreProvider;
        this.adConfigProvider = adConfigProvider;
        this.metadataProvider = metadataProvider;
        this.adMetadataProvider = adMetadataProvider;
        this.playlistScopeProvider = playlistScopeProvider;
    }

    public static AdUiFactory create(Provider adCoreProvider, Provider adConfigProvider, Provider metadataProvider, Provider adMetadataProvider, Provider playlistScopeProvider) {
        return new AdUiFactory(adCoreProvider, adConfigProvider, metadataProvider, adMetadataProvider, playlistScopeProvider);
    }

    @Override
    public QuartileTracker get() {
        // These casts, not the field names, set what each provider must yield: adConfigProvider
        // the ProgressTracker, metadataProvider the AdViewGroupHolder, adMetadataProvider the
        // AdViewabilityTracker and playlistScopeProvider the CoroutineScopeProvider. Any other
        // type fails with a ClassCastException on get.
        return AdComponentFactories.Companion.createAdsController((LazyVideoAdPlayer) adCoreProvider.get(),
                (ProgressTracker) adConfigProvider.get(), (AdViewGroupHolder) metadataProvider.get(),
                (AdViewabilityTracker) adMetadataProvider.get(), (CoroutineScopeProvider) playlistScopeProvider.get());
    }
}
