package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaEventsProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaEventsFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private MediaEventsFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static MediaEventsFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new MediaEventsFactory(sourceIdProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaEventsFactory");
    }
}
