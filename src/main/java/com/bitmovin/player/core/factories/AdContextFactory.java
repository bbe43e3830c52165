/*
 * Dagger factory for the ad video container. Each get reads the context, the ad player and the ad
 * view group holder from its providers and hands them to AdComponentFactories.createAdView.
 */
package com.bitmovin.player.core.factories;

import android.content.Context;
import com.bitmovin.player.core.ads.AdVideoContainer;
import com.bitmovin.player.core.ads.AdViewGroupHolder;
import com.bitmovin.player.core.ads.LazyVideoAdPlayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's AdVideoContainer for the ad player in the player's ad view group.
 */
public final class AdContextFactory implements Factory<AdVideoContainer> {
    private final Provider contextProvider;
    private final Provider adCoreProvider;
    private final Provider metadataProvider;

    private AdContextFactory(Provider contextProvider, Provider adCoreProvider, Provider metadataProvider) {
        this.contextProvider = contextProvider;
        this.adCoreProvider = adCoreProvider;
        this.metadataProvider = metadataProvider;
    }

    public static AdContextFactory create(Provider contextProvider, Provider adCoreProvider, Provider metadataProvider) {
        return new AdContextFactory(contextProvider, adCoreProvider, metadataProvider);
    }

    @Override
    public AdVideoContainer get() {
        // The casts set what each provider must yield: adCoreProvider a LazyVideoAdPlayer and
        // metadataProvider an AdViewGroupHolder. A provider of another type fails here with a
        // ClassCastException.
        return AdComponentFactories.Companion.createAdView((Context) contextProvider.get(), (LazyVideoAdPlayer) adCoreProvider.get(),
                (AdViewGroupHolder) metadataProvider.get());
    }
}
