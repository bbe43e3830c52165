package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's mediaProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaModule implements Factory {
    private final Provider configProvider;
    private final Provider playlistConfigProvider;

    private MediaModule(Provider configProvider, Provider playlistConfigProvider) {
        this.configProvider = configProvider;
        this.playlistConfigProvider = playlistConfigProvider;
    }

    public static MediaModule create(Provider configProvider, Provider playlistConfigProvider) {
        return new MediaModule(configProvider, playlistConfigProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaModule");
    }
}
