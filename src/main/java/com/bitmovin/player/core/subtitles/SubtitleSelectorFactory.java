package com.bitmovin.player.core.subtitles;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's subtitleSelectorProvider binding (core/di/PlayerComponentFactory).
 */
public final class SubtitleSelectorFactory implements Factory {
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider sourceScopeProvider;

    private SubtitleSelectorFactory(Provider sourceStoreProvider, Provider sourceEventsProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static SubtitleSelectorFactory create(Provider sourceStoreProvider, Provider sourceEventsProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        return new SubtitleSelectorFactory(sourceStoreProvider, sourceEventsProvider, adaptiveTrackSelectorProvider, sourceScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SubtitleSelectorFactory");
    }
}
