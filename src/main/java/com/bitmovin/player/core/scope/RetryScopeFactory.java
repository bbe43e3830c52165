package com.bitmovin.player.core.scope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's retryScopeProvider binding (core/di/PlayerComponentFactory).
 */
public final class RetryScopeFactory implements Factory {
    private final Provider playbackProvider;
    private final Provider retryProvider;

    private RetryScopeFactory(Provider playbackProvider, Provider retryProvider) {
        this.playbackProvider = playbackProvider;
        this.retryProvider = retryProvider;
    }

    public static RetryScopeFactory create(Provider playbackProvider, Provider retryProvider) {
        return new RetryScopeFactory(playbackProvider, retryProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("RetryScopeFactory");
    }
}
