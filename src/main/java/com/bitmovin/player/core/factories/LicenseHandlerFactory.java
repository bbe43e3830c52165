package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's licenseHandlerProvider binding (core/di/PlayerComponentFactory).
 */
public final class LicenseHandlerFactory implements Factory {
    private final Provider adRequestHandlerProvider;
    private final Provider licenseRequestProvider;

    private LicenseHandlerFactory(Provider adRequestHandlerProvider, Provider licenseRequestProvider) {
        this.adRequestHandlerProvider = adRequestHandlerProvider;
        this.licenseRequestProvider = licenseRequestProvider;
    }

    public static LicenseHandlerFactory create(Provider adRequestHandlerProvider, Provider licenseRequestProvider) {
        return new LicenseHandlerFactory(adRequestHandlerProvider, licenseRequestProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LicenseHandlerFactory");
    }
}
