package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's adCoreProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdCoreFactory implements Factory {
    private final Provider contextProvider;
    private final Provider configProvider;
    private final Provider sourceStateManagerProvider;
    private final Provider adsProvider;
    private final Provider sourceSettingsProvider;
    private final Provider loggerProvider;

    private AdCoreFactory(Provider contextProvider, Provider configProvider, Provider sourceStateManagerProvider, Provider adsProvider, Provider sourceSettingsProvider, Provider loggerProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.sourceStateManagerProvider = sourceStateManagerProvider;
        this.adsProvider = adsProvider;
        this.sourceSettingsProvider = sourceSettingsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static AdCoreFactory create(Provider contextProvider, Provider configProvider, Provider sourceStateManagerProvider, Provider adsProvider, Provider sourceSettingsProvider, Provider loggerProvider) {
        return new AdCoreFactory(contextProvider, configProvider, sourceStateManagerProvider, adsProvider, sourceSettingsProvider, loggerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdCoreFactory");
    }
}
