package com.bitmovin.player.core.macro;

import com.bitmovin.player.core.ads2.MacroConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory. Every get() call reads the provider again and builds a new MacroResolver.
 */
public final class MacroHandlerFactory implements Factory<MacroResolver> {
    private final Provider<MacroConfig> provider;

    private MacroHandlerFactory(Provider<MacroConfig> provider) {
        this.provider = provider;
    }

    @Override
    public MacroResolver get() {
        return newInstance((MacroConfig) this.provider.get());
    }

    public static MacroHandlerFactory create(Provider<MacroConfig> provider) {
        return new MacroHandlerFactory(provider);
    }

    public static MacroResolver newInstance(MacroConfig macroConfig) {
        return new MacroResolver(macroConfig);
    }
}
