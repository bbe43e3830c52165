package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's sourceOptionsProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceOptionsFactory implements Factory {
    private final Provider subtitleProvider;

    private SourceOptionsFactory(Provider subtitleProvider) {
        this.subtitleProvider = subtitleProvider;
    }

    public static SourceOptionsFactory create(Provider subtitleProvider) {
        return new SourceOptionsFactory(subtitleProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceOptionsFactory");
    }
}
