package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's liveProvider binding (core/di/PlayerComponentFactory).
 */
public final class LiveModule implements Factory {
    private final Provider sourceLoaderProvider;
    private final Provider timelineProvider;

    private LiveModule(Provider sourceLoaderProvider, Provider timelineProvider) {
        this.sourceLoaderProvider = sourceLoaderProvider;
        this.timelineProvider = timelineProvider;
    }

    public static LiveModule create(Provider sourceLoaderProvider, Provider timelineProvider) {
        return new LiveModule(sourceLoaderProvider, timelineProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LiveModule");
    }
}
