package com.bitmovin.player.core.subtitles;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's subtitleLoaderProvider binding (core/di/PlayerComponentFactory).
 */
public final class SubtitleLoaderFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceScopeProvider;

    private SubtitleLoaderFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static SubtitleLoaderFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider) {
        return new SubtitleLoaderFactory(sourceIdProvider, sourceStoreProvider, sourceScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SubtitleLoaderFactory");
    }
}
