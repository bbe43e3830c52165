/*
 * Supplies the graph's MediaTrackSelector binding with a DefaultMediaTrackSelector. create() takes
 * the source id and SourceStore providers.
 */
package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's track selector.
 */
public final class MediaStateFactory implements Factory<MediaTrackSelector> {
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
    public MediaTrackSelector get() {
        // Each call builds a new DefaultMediaTrackSelector, whose constructor takes no arguments.
        // Callers receive it typed as the MediaTrackSelector interface.
        return new DefaultMediaTrackSelector();
    }
}
