/*
 * Supplies a TrackChangeTracker for one source. Each get() reads the source id, SourceStore,
 * MediaTrackTranslator and ExoPlayerAdapter from the four held providers, in that order, and
 * passes them to a new tracker.
 */
package com.bitmovin.player.core.media;

import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's track change tracker.
 */
public final class MediaPlaybackFactory implements Factory<TrackChangeTracker> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    /**
     * Supplies the MediaTrackTranslator, which get() casts to that type.
     */
    private final Provider mediaTracksProvider;
    /**
     * Supplies the ExoPlayerAdapter that the tracker is built with.
     */
    private final Provider playbackProvider;

    private MediaPlaybackFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider mediaTracksProvider, Provider playbackProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.mediaTracksProvider = mediaTracksProvider;
        this.playbackProvider = playbackProvider;
    }

    public static MediaPlaybackFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider mediaTracksProvider, Provider playbackProvider) {
        return new MediaPlaybackFactory(sourceIdProvider, sourceStoreProvider, mediaTracksProvider, playbackProvider);
    }

    @Override
    public TrackChangeTracker get() {
        // Java evaluates the arguments left to right, so a provider that throws stops the later
        // providers from being queried.
        return new TrackChangeTracker((String) sourceIdProvider.get(), (SourceStore) sourceStoreProvider.get(), (MediaTrackTranslator) mediaTracksProvider.get(), (ExoPlayerAdapter) playbackProvider.get());
    }
}
