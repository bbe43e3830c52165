package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's requestProvider binding (core/di/PlayerComponentFactory).
 */
public final class RequestModule implements Factory {
    private final ConfigModule configModule;

    private RequestModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static RequestModule create(ConfigModule configModule) {
        return new RequestModule(configModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("RequestModule");
    }
}
