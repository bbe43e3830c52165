package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's licenseConfigProvider binding (core/di/PlayerComponentFactory).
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
    public Object get() {
        throw new UnsupportedOperationException("LicenseConfigFactory");
    }
}
