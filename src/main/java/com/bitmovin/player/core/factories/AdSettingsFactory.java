package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ads.AdItemSelector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's choice of the seeked-over ads to play, an AdItemSelector.
 */
public final class AdSettingsFactory implements Factory<AdItemSelector> {
    private final Provider configProvider;

    private AdSettingsFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static AdSettingsFactory create(Provider configProvider) {
        return new AdSettingsFactory(configProvider);
    }

    @Override
    public AdItemSelector get() {
        return new AdItemSelector();
    }
}
