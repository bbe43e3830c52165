package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's schedulingProvider binding (core/di/PlayerComponentFactory).
 */
public final class SchedulingModule implements Factory {
    private final ConfigModule configModule;

    private SchedulingModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static SchedulingModule create(ConfigModule configModule) {
        return new SchedulingModule(configModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SchedulingModule");
    }
}
