package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's licenseServiceProvider binding (core/di/PlayerComponentFactory).
 */
public final class LicenseServiceFactory implements Factory {
    private final Provider adRequestHandlerProvider;
    private final Provider licenseRequestProvider;
    private final Provider licenseHandlerProvider;

    private LicenseServiceFactory(Provider adRequestHandlerProvider, Provider licenseRequestProvider, Provider licenseHandlerProvider) {
        this.adRequestHandlerProvider = adRequestHandlerProvider;
        this.licenseRequestProvider = licenseRequestProvider;
        this.licenseHandlerProvider = licenseHandlerProvider;
    }

    public static LicenseServiceFactory create(Provider adRequestHandlerProvider, Provider licenseRequestProvider, Provider licenseHandlerProvider) {
        return new LicenseServiceFactory(adRequestHandlerProvider, licenseRequestProvider, licenseHandlerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LicenseServiceFactory");
    }
}
