package com.bitmovin.player.core.thumbnail;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's thumbnailLoaderProvider binding (core/di/PlayerComponentFactory).
 */
public final class ThumbnailLoaderFactory implements Factory {
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private ThumbnailLoaderFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static ThumbnailLoaderFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new ThumbnailLoaderFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ThumbnailLoaderFactory");
    }
}
