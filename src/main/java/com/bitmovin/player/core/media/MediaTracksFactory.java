/*
 * Supplies a DefaultMediaTrackTranslator as the graph's MediaTrackTranslator for one source.
 * create() takes six providers. get() reads the source id, SourceStore and a
 * DefaultAudioTrackIdStorage from them and builds a new translator on every call.
 */
package com.bitmovin.player.core.media;

import com.bitmovin.player.core.audio.DefaultAudioTrackIdStorage;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's MediaTrackTranslator, which also fills its audio track id storage.
 */
public final class MediaTracksFactory implements Factory<MediaTrackTranslator> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider audioTrackProvider;
    private final Provider subtitleTrackProvider;
    /**
     * get() casts this provider's value to the concrete DefaultAudioTrackIdStorage class, so the
     * provider must supply that class or a subclass of it.
     */
    private final Provider thumbnailTrackProvider;
    private final Provider sourceEventsProvider;

    private MediaTracksFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider audioTrackProvider, Provider subtitleTrackProvider, Provider thumbnailTrackProvider, Provider sourceEventsProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.audioTrackProvider = audioTrackProvider;
        this.subtitleTrackProvider = subtitleTrackProvider;
        this.thumbnailTrackProvider = thumbnailTrackProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static MediaTracksFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider audioTrackProvider, Provider subtitleTrackProvider, Provider thumbnailTrackProvider, Provider sourceEventsProvider) {
        return new MediaTracksFactory(sourceIdProvider, sourceStoreProvider, audioTrackProvider, subtitleTrackProvider, thumbnailTrackProvider, sourceEventsProvider);
    }

    @Override
    public MediaTrackTranslator get() {
        // Each call yields a separate translator. Whether two translators share one store or one
        // storage depends on how the providers are scoped.
        return new DefaultMediaTrackTranslator((String) sourceIdProvider.get(), (SourceStore) sourceStoreProvider.get(), (DefaultAudioTrackIdStorage) thumbnailTrackProvider.get());
    }
}
