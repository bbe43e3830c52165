package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adSettingsProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdSettingsFactory implements Factory {
    private final Provider configProvider;

    private AdSettingsFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static AdSettingsFactory create(Provider configProvider) {
        return new AdSettingsFactory(configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdSettingsFactory");
    }
}
