package com.bitmovin.player.core.license;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's licenseProvider binding (core/di/PlayerComponentFactory).
 */
public final class LicenseFactory implements Factory {
    private final Provider licenseConfigProvider;

    private LicenseFactory(Provider licenseConfigProvider) {
        this.licenseConfigProvider = licenseConfigProvider;
    }

    public static LicenseFactory create(Provider licenseConfigProvider) {
        return new LicenseFactory(licenseConfigProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LicenseFactory");
    }
}
