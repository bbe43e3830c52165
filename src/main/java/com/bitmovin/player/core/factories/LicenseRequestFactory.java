/*
 * Turns a DynamicMacroProvider, fetched from licenseProvider on each get(), into a MacroReplacer2
 * through VastComponentFactories.Companion.createMacroReplacer.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.macro.DynamicMacroProvider;
import com.bitmovin.player.core.urlmacro.MacroReplacer2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's URL macro replacer over the macro resolver.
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
    public MacroReplacer2 get() {
        // licenseProvider must supply a DynamicMacroProvider; anything else fails the cast when
        // get() runs.
        return VastComponentFactories.Companion.createMacroReplacer((DynamicMacroProvider) licenseProvider.get());
    }
}
