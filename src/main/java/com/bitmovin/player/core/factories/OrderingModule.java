package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.cast.CastSessionService;

import dagger.internal.Factory;

/**
 * The playlist's cast session service: null, as the playlist does not cast (PlaybackFacade2 takes it nullable).
 */
public final class OrderingModule implements Factory<CastSessionService> {
    private final ConfigModule configModule;

    private OrderingModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static OrderingModule create(ConfigModule configModule) {
        return new OrderingModule(configModule);
    }

    @Override
    public CastSessionService get() {
        return null;
    }
}
