package com.bitmovin.player.core.dash;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's dashConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class DashConfigFactory implements Factory {
    private final Provider loadConfigProvider;

    private DashConfigFactory(Provider loadConfigProvider) {
        this.loadConfigProvider = loadConfigProvider;
    }

    public static DashConfigFactory create(Provider loadConfigProvider) {
        return new DashConfigFactory(loadConfigProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("DashConfigFactory");
    }
}
