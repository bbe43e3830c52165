package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaInfoProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaInfoFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private MediaInfoFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static MediaInfoFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new MediaInfoFactory(sourceIdProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaInfoFactory");
    }
}
