/*
 * Supplies the subtitle track list of a source's config to the dependency graph as a Dagger
 * factory: create stores the providers, and each get call reads the source config again and hands
 * back its list.
 */
package com.bitmovin.player.core.subtitles;

import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.source.SourceConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import java.util.List;

/**
 * Yields the source's side-loaded subtitle tracks from its config.
 */
public final class SourceSubtitleTrackFactory implements Factory<List<SubtitleTrack>> {
    private final Provider configProvider;
    private final Provider sourceConfigProvider;
    private final Provider mediaParserProvider;

    private SourceSubtitleTrackFactory(Provider configProvider, Provider sourceConfigProvider, Provider mediaParserProvider) {
        this.configProvider = configProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.mediaParserProvider = mediaParserProvider;
    }

    /**
     * The constructor is private, so this is the way to build one; the providers are kept as given
     * and are not resolved until get.
     */
    public static SourceSubtitleTrackFactory create(Provider configProvider, Provider sourceConfigProvider, Provider mediaParserProvider) {
        return new SourceSubtitleTrackFactory(configProvider, sourceConfigProvider, mediaParserProvider);
    }

    @Override
    public List<SubtitleTrack> get() {
        // The providers are raw, so a value that is not a SourceConfig fails here with
        // ClassCastException.
        return ((SourceConfig) sourceConfigProvider.get()).getSubtitleTracks();
    }
}
