/*
 * Satisfies the CastPlayer binding with null on every get(), so anything injected from it must
 * cope with a missing CastPlayer.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.source2.CastPlayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist's CastPlayer: null, the local playlist has none.
 */
public final class SchedulingModule implements Factory<CastPlayer> {
    private final ConfigModule configModule;

    private SchedulingModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static SchedulingModule create(ConfigModule configModule) {
        return new SchedulingModule(configModule);
    }

    @Override
    public CastPlayer get() {
        // Null regardless of configModule; no player object is created.
        return null;
    }
}
