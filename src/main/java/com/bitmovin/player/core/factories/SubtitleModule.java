package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's subtitleProvider binding (core/di/PlayerComponentFactory).
 */
public final class SubtitleModule implements Factory {
    private final Provider tokenProvider;

    private SubtitleModule(Provider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    public static SubtitleModule provide(Provider tokenProvider) {
        return new SubtitleModule(tokenProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SubtitleModule");
    }
}
