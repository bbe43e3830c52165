/*
 * Supplies an AudioTrackSelectionListener for one source. Each get() reads the source id,
 * SourceStore and an AudioTrackIdStorage from the three held providers and passes them to a new
 * listener.
 */
package com.bitmovin.player.core.media;

import com.bitmovin.player.core.audio.AudioTrackIdStorage;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the AudioTrackSelectionListener that dispatches the source's selected audio track and
 * quality.
 */
public final class MediaThumbnailFactory implements Factory<AudioTrackSelectionListener> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    /**
     * Must supply an AudioTrackIdStorage. get() casts its value to that type and passes it as the
     * listener's third argument.
     */
    private final Provider thumbnailParserProvider;

    private MediaThumbnailFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider thumbnailParserProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.thumbnailParserProvider = thumbnailParserProvider;
    }

    public static MediaThumbnailFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider thumbnailParserProvider) {
        return new MediaThumbnailFactory(sourceIdProvider, sourceStoreProvider, thumbnailParserProvider);
    }

    @Override
    public AudioTrackSelectionListener get() {
        // If a provider is bound to another type, the cast throws ClassCastException when get()
        // runs.
        return new AudioTrackSelectionListener((String) sourceIdProvider.get(), (SourceStore) sourceStoreProvider.get(), (AudioTrackIdStorage) thumbnailParserProvider.get());
    }
}
