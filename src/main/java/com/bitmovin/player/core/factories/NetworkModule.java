package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.cast.CastSourceListener;

import dagger.internal.Factory;

/**
 * The sources' cast sources manager: null, as the playlist does not cast (SourceBundle takes it nullable).
 */
public final class NetworkModule implements Factory<CastSourceListener> {
    private final ConfigModule configModule;

    private NetworkModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static NetworkModule create(ConfigModule configModule) {
        return new NetworkModule(configModule);
    }

    @Override
    public CastSourceListener get() {
        return null;
    }
}
