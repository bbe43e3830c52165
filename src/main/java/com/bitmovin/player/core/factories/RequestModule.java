package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.timeline.PlaybackTimeSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist's remote playback time source (a cast one): null, the local playlist has none.
 */
public final class RequestModule implements Factory<PlaybackTimeSource> {
    private final ConfigModule configModule;

    private RequestModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static RequestModule create(ConfigModule configModule) {
        return new RequestModule(configModule);
    }

    @Override
    public PlaybackTimeSource get() {
        return null;
    }
}
