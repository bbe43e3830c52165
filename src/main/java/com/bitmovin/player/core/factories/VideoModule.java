/*
 * Satisfies the PlaybackSessionService binding with null on every get(), so consumers injected
 * from it must handle a null service.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.cast.PlaybackSessionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist's cast PlaybackSessionService: null, the local playlist has none.
 */
public final class VideoModule implements Factory<PlaybackSessionService> {
    private final ConfigModule configModule;

    private VideoModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static VideoModule create(ConfigModule configModule) {
        return new VideoModule(configModule);
    }

    @Override
    public PlaybackSessionService get() {
        // Null is returned whatever configModule holds; no session service is constructed.
        return null;
    }
}
