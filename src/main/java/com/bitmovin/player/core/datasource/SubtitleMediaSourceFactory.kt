/*
 * Builds the two kinds of factory used for sideloaded subtitles. One is a progressive factory
 * whose only extractor is a SubtitleExtractor for a single subtitle format. The other is a
 * SideloadedSubtitleMediaSource factory wrapping a data source factory. SubtitleSourceCreator
 * picks between them by its chunkless flag.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.exoplayer.source.ProgressiveMediaSource
import com.bitmovin.media3.extractor.text.SubtitleExtractor
import com.bitmovin.media3.extractor.text.SubtitleParser
import com.bitmovin.player.core.exoplayer.SideloadedSubtitleMediaSource

internal class SubtitleMediaSourceFactory {
    fun createSubtitleMediaSourceFactory(
        dataSourceFactory: DataSource.Factory,
        subtitleFormat: Format,
        subtitleParserFactory: SubtitleParser.Factory,
    ): ProgressiveMediaSource.Factory {
        // The parser is created once from subtitleFormat here, so every extraction through this
        // factory uses that one extractor instance.
        return ProgressiveMediaSource.Factory(
            dataSourceFactory,
            SingleExtractorFactory(
                SubtitleExtractor(
                    subtitleParserFactory.create(subtitleFormat),
                    subtitleFormat,
                ),
            ),
        )
    }

    fun createSubtitleDataSourceFactory(
        dataSourceFactory: DataSource.Factory,
    ): SideloadedSubtitleMediaSource.SubtitleDataSourceFactory {
        return SideloadedSubtitleMediaSource.SubtitleDataSourceFactory(dataSourceFactory)
    }
}
