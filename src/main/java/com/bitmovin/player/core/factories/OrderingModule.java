package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's orderingProvider binding (core/di/PlayerComponentFactory).
 */
public final class OrderingModule implements Factory {
    private final ConfigModule configModule;

    private OrderingModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static OrderingModule create(ConfigModule configModule) {
        return new OrderingModule(configModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("OrderingModule");
    }
}
