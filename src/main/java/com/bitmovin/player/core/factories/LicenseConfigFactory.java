package com.bitmovin.player.core.factories;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads2.InternalBitmovinMacroConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's macro config (InternalBitmovinMacroConfig) from the player config's advertising and HLS interstitials macro value providers.
 */
public final class LicenseConfigFactory implements Factory {
    private final Provider configProvider;

    private LicenseConfigFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static LicenseConfigFactory create(Provider configProvider) {
        return new LicenseConfigFactory(configProvider);
    }

    @Override
    public InternalBitmovinMacroConfig get() {
        return VastComponentFactories.Companion.createMacroValueProviders((PlayerConfig) configProvider.get());
    }
}
