package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's sourceResolverProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceResolverFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider eventEmitterProvider;

    private SourceResolverFactory(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider eventEmitterProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static SourceResolverFactory create(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider eventEmitterProvider) {
        return new SourceResolverFactory(playlistStoreProvider, playlistBuilderProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceResolverFactory");
    }
}
