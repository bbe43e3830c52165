package com.bitmovin.player.core.thumbnail;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's thumbnailTrackProvider binding (core/di/PlayerComponentFactory).
 */
public final class ThumbnailTrackFactory implements Factory {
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
    public Object get() {
        throw new UnsupportedOperationException("ThumbnailTrackFactory");
    }
}
