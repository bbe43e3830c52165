package com.bitmovin.player.core.thumbnail;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's thumbnailSelectorProvider binding (core/di/PlayerComponentFactory).
 */
public final class ThumbnailSelectorFactory implements Factory {
    private final Provider sourceStoreProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider sourceScopeProvider;

    private ThumbnailSelectorFactory(Provider sourceStoreProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static ThumbnailSelectorFactory create(Provider sourceStoreProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        return new ThumbnailSelectorFactory(sourceStoreProvider, adaptiveTrackSelectorProvider, sourceScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ThumbnailSelectorFactory");
    }
}
