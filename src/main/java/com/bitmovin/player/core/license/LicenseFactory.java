/*
 * Gives the MacroResolver that MacroHandlerFactory.newInstance makes from an
 * InternalBitmovinMacroConfig. The provider is read again on each get call, so each call passes
 * whatever config the provider holds at that time.
 */
package com.bitmovin.player.core.license;

import com.bitmovin.player.core.ads2.InternalBitmovinMacroConfig;
import com.bitmovin.player.core.macro.MacroHandlerFactory;
import com.bitmovin.player.core.macro.MacroResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's MacroResolver over the macro config.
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
    public MacroResolver get() {
        // The cast fails with ClassCastException if the provider yields anything but an
        // InternalBitmovinMacroConfig.
        return MacroHandlerFactory.newInstance((InternalBitmovinMacroConfig) licenseConfigProvider.get());
    }
}
