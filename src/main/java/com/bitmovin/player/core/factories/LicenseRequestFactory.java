package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's licenseRequestProvider binding (core/di/PlayerComponentFactory).
 */
public final class LicenseRequestFactory implements Factory {
    private final Provider licenseProvider;

    private LicenseRequestFactory(Provider licenseProvider) {
        this.licenseProvider = licenseProvider;
    }

    public static LicenseRequestFactory create(Provider licenseProvider) {
        return new LicenseRequestFactory(licenseProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LicenseRequestFactory");
    }
}
