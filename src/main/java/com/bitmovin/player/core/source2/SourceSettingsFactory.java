package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's sourceSettingsProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceSettingsFactory implements Factory {
    private final Provider configProvider;

    private SourceSettingsFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static SourceSettingsFactory create(Provider configProvider) {
        return new SourceSettingsFactory(configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceSettingsFactory");
    }
}
