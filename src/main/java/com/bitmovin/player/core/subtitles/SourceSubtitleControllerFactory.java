package com.bitmovin.player.core.subtitles;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's subtitleControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceSubtitleControllerFactory implements Factory {
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private SourceSubtitleControllerFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static SourceSubtitleControllerFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new SourceSubtitleControllerFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceSubtitleControllerFactory");
    }
}
