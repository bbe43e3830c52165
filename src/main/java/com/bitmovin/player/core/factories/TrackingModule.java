package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.quality.AdaptiveQualityService;

import dagger.internal.Factory;

/**
 * The playlist's adaptive quality service: null, as nothing provides one (PlaybackFacade2 takes it nullable).
 */
public final class TrackingModule implements Factory<AdaptiveQualityService> {
    private final ConfigModule configModule;

    private TrackingModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static TrackingModule create(ConfigModule configModule) {
        return new TrackingModule(configModule);
    }

    @Override
    public AdaptiveQualityService get() {
        return null;
    }
}
