package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's videoProvider binding (core/di/PlayerComponentFactory).
 */
public final class VideoModule implements Factory {
    private final ConfigModule configModule;

    private VideoModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static VideoModule create(ConfigModule configModule) {
        return new VideoModule(configModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("VideoModule");
    }
}
