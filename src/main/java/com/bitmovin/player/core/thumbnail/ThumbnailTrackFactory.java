/*
 * Exposes an audio track id storage to the graph by passing through what the thumbnail parser
 * provider yields, typed as AudioTrackIdStorage.
 */
package com.bitmovin.player.core.thumbnail;

import com.bitmovin.player.core.audio.AudioTrackIdStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields the source's AudioTrackIdStorage, for the source's track translator.
 */
public final class ThumbnailTrackFactory implements Factory<AudioTrackIdStorage> {
    private final Provider sourceConfigProvider;
    private final Provider videoQualityProvider;
    private final Provider deficiencyServiceProvider;
    private final Provider thumbnailParserProvider;

    private ThumbnailTrackFactory(Provider sourceConfigProvider, Provider videoQualityProvider, Provider deficiencyServiceProvider, Provider thumbnailParserProvider) {
        this.sourceConfigProvider = sourceConfigProvider;
        this.videoQualityProvider = videoQualityProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
        this.thumbnailParserProvider = thumbnailParserProvider;
    }

    public static ThumbnailTrackFactory create(Provider sourceConfigProvider, Provider videoQualityProvider, Provider deficiencyServiceProvider, Provider thumbnailParserProvider) {
        return new ThumbnailTrackFactory(sourceConfigProvider, videoQualityProvider, deficiencyServiceProvider, thumbnailParserProvider);
    }

    @Override
    public AudioTrackIdStorage get() {
        // No new object is made: the result is the provider's own value, so its identity and
        // lifetime follow that provider, and anything that is not an AudioTrackIdStorage throws
        // ClassCastException here.
        return (AudioTrackIdStorage) thumbnailParserProvider.get();
    }
}
