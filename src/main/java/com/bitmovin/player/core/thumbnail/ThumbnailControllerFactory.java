package com.bitmovin.player.core.thumbnail;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's thumbnailControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class ThumbnailControllerFactory implements Factory {
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private ThumbnailControllerFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static ThumbnailControllerFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new ThumbnailControllerFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ThumbnailControllerFactory");
    }
}
