package com.bitmovin.player.core.loader;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's sourceLoadingProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceLoadingFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider eventSourceProvider;
    private final Provider sourceProvider;
    private final Provider jobProvider;
    private final Provider sourceOptionsProvider;
    private final Provider metricsProvider;

    private SourceLoadingFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider eventSourceProvider, Provider sourceProvider, Provider jobProvider, Provider sourceOptionsProvider, Provider metricsProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.sourceProvider = sourceProvider;
        this.jobProvider = jobProvider;
        this.sourceOptionsProvider = sourceOptionsProvider;
        this.metricsProvider = metricsProvider;
    }

    public static SourceLoadingFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider eventSourceProvider, Provider sourceProvider, Provider jobProvider, Provider sourceOptionsProvider, Provider metricsProvider) {
        return new SourceLoadingFactory(playlistScopeProvider, playlistStoreProvider, eventEmitterProvider, eventSourceProvider, sourceProvider, jobProvider, sourceOptionsProvider, metricsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceLoadingFactory");
    }
}
