/*
 * Dagger factory that builds a MacroResolver from an InternalBitmovinMacroConfig. get() asks the
 * provider for the config on every call and returns a new resolver each time, and newInstance
 * builds one from a config the caller already has.
 */
package com.bitmovin.player.core.macro;

import com.bitmovin.player.core.ads2.InternalBitmovinMacroConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MacroHandlerFactory implements Factory<MacroResolver> {
    private final Provider<InternalBitmovinMacroConfig> provider;

    private MacroHandlerFactory(Provider<InternalBitmovinMacroConfig> provider) {
        this.provider = provider;
    }

    @Override
    public MacroResolver get() {
        return newInstance((InternalBitmovinMacroConfig) this.provider.get());
    }

    public static MacroHandlerFactory create(Provider<InternalBitmovinMacroConfig> provider) {
        return new MacroHandlerFactory(provider);
    }

    public static MacroResolver newInstance(InternalBitmovinMacroConfig macroConfig) {
        return new MacroResolver(macroConfig);
    }
}
