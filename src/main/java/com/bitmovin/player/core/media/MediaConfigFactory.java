/*
 * Hands on the ConfigService that its one provider yields, cast from Object, without wrapping or
 * building anything.
 */
package com.bitmovin.player.core.media;

import com.bitmovin.player.core.source2.ConfigService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields the player's ConfigService, from which the source's media settings are read.
 */
public final class MediaConfigFactory implements Factory<ConfigService> {
    private final Provider sourceProvider;

    private MediaConfigFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static MediaConfigFactory create(Provider sourceProvider) {
        return new MediaConfigFactory(sourceProvider);
    }

    @Override
    public ConfigService get() {
        // Each call returns whatever the provider holds at that moment, and a value of another
        // type fails here with ClassCastException.
        return (ConfigService) sourceProvider.get();
    }
}
