package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.subtitle.SubtitleOverrideService;

import dagger.internal.Factory;

/**
 * The playlist's subtitle override service: null, as nothing provides one (PlaybackFacade2 takes it nullable).
 */
public final class UrlModule implements Factory<SubtitleOverrideService> {
    private final ConfigModule configModule;

    private UrlModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static UrlModule create(ConfigModule configModule) {
        return new UrlModule(configModule);
    }

    @Override
    public SubtitleOverrideService get() {
        return null;
    }
}
