package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaStateProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaStateFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;

    private MediaStateFactory(Provider sourceIdProvider, Provider sourceStoreProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
    }

    public static MediaStateFactory create(Provider sourceIdProvider, Provider sourceStoreProvider) {
        return new MediaStateFactory(sourceIdProvider, sourceStoreProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaStateFactory");
    }
}
