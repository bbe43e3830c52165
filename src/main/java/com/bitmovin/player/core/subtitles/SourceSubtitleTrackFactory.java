package com.bitmovin.player.core.subtitles;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's subtitleTrackProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceSubtitleTrackFactory implements Factory {
    private final Provider configProvider;
    private final Provider sourceConfigProvider;
    private final Provider mediaParserProvider;

    private SourceSubtitleTrackFactory(Provider configProvider, Provider sourceConfigProvider, Provider mediaParserProvider) {
        this.configProvider = configProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.mediaParserProvider = mediaParserProvider;
    }

    public static SourceSubtitleTrackFactory create(Provider configProvider, Provider sourceConfigProvider, Provider mediaParserProvider) {
        return new SourceSubtitleTrackFactory(configProvider, sourceConfigProvider, mediaParserProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceSubtitleTrackFactory");
    }
}
