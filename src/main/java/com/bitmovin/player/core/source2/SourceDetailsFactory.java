package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's sourceDetailsProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceDetailsFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceEventsProvider;
    private final Provider sourceStoreProvider;
    private final Provider playlistBuilderProvider;

    private SourceDetailsFactory(Provider sourceIdProvider, Provider sourceEventsProvider, Provider sourceStoreProvider, Provider playlistBuilderProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static SourceDetailsFactory create(Provider sourceIdProvider, Provider sourceEventsProvider, Provider sourceStoreProvider, Provider playlistBuilderProvider) {
        return new SourceDetailsFactory(sourceIdProvider, sourceEventsProvider, sourceStoreProvider, playlistBuilderProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceDetailsFactory");
    }
}
