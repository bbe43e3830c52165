package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's progressProvider binding (core/di/PlayerComponentFactory).
 */
public final class ProgressModule implements Factory {
    private final ConfigModule configModule;

    private ProgressModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static ProgressModule create(ConfigModule configModule) {
        return new ProgressModule(configModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ProgressModule");
    }
}
