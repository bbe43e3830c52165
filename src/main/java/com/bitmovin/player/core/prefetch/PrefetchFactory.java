package com.bitmovin.player.core.prefetch;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's prefetchProvider binding (core/di/PlayerComponentFactory).
 */
public final class PrefetchFactory implements Factory {
    private final Provider subtitleProvider;
    private final Provider eventEmitterProvider;
    private final Provider drmServiceProvider;
    private final Provider playbackProvider;
    private final Provider retryProvider;

    private PrefetchFactory(Provider subtitleProvider, Provider eventEmitterProvider, Provider drmServiceProvider, Provider playbackProvider, Provider retryProvider) {
        this.subtitleProvider = subtitleProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.drmServiceProvider = drmServiceProvider;
        this.playbackProvider = playbackProvider;
        this.retryProvider = retryProvider;
    }

    public static PrefetchFactory create(Provider subtitleProvider, Provider eventEmitterProvider, Provider drmServiceProvider, Provider playbackProvider, Provider retryProvider) {
        return new PrefetchFactory(subtitleProvider, eventEmitterProvider, drmServiceProvider, playbackProvider, retryProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PrefetchFactory");
    }
}
