/*
 * Dagger factory that builds a new AdPlaybackController from the PlayerConfig on each get.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.api.PlayerConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the AdPlaybackController that coordinates the content's decoders with the ad player's.
 */
public final class SourceSettingsFactory implements Factory {
    private final Provider configProvider;

    private SourceSettingsFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static SourceSettingsFactory create(Provider configProvider) {
        return new SourceSettingsFactory(configProvider);
    }

    @Override
    public Object get() {
        // The config provider is read on every call. The result is typed Object because the raw
        // Factory type is implemented.
        return new AdPlaybackController((PlayerConfig) configProvider.get());
    }
}
