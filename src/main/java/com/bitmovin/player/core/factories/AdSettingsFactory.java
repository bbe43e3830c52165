package com.bitmovin.player.core.factories;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads.AdItemFilter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's choice of the seeked-over ads to play: the advertising config's callback, else an
 * AdItemSelector.
 */
public final class AdSettingsFactory implements Factory<AdItemFilter> {
    private final Provider configProvider;

    private AdSettingsFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static AdSettingsFactory create(Provider configProvider) {
        return new AdSettingsFactory(configProvider);
    }

    @Override
    public AdItemFilter get() {
        return AdComponentFactories.Companion.createSeekOverAdsPolicy((PlayerConfig) configProvider.get());
    }
}
