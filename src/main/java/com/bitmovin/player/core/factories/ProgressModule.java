/*
 * Satisfies a PlaybackService binding with null on every get(), so any consumer injected from it
 * must handle a null PlaybackService.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.source2.PlaybackService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist's cast playback service: null, the local playlist has none.
 */
public final class ProgressModule implements Factory<PlaybackService> {
    private final ConfigModule configModule;

    private ProgressModule(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static ProgressModule create(ConfigModule configModule) {
        return new ProgressModule(configModule);
    }

    @Override
    public PlaybackService get() {
        // Null is returned whatever configModule holds; nothing is built.
        return null;
    }
}
