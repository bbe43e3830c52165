package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's urlProvider binding (core/di/PlayerComponentFactory).
 */
public final class UrlModule implements Factory {
    private final ConfigModule configModule;

    private UrlModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static UrlModule create(ConfigModule configModule) {
        return new UrlModule(configModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("UrlModule");
    }
}
