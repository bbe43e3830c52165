/*
 * Turns a source's sideloaded subtitle tracks into media sources, one for each track that passes
 * every check, paired with the Format it was built from. Tracks are processed in order. Non-text
 * or URL-less tracks are dropped silently. Tracks that fail on configuration, renderer support or
 * parser support are dropped with an UnsupportedCodecOrFormat warning. The allowChunklessOption
 * flag chooses between a progressive subtitle-extractor source and a sideloaded subtitle media
 * source.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.extractor.text.SubtitleParser
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.media.TrackType
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.exoplayer.LoadErrorHandlingPolicy2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter

internal class SubtitleSourceCreator(
    private val deficiencyService: DeficiencyService,
    private val exoPlayer: ExoPlayerAdapter,
    private val subtitleMediaSourceFactoryProvider: SubtitleMediaSourceFactory,
) : SideloadedTextLoader {
    override fun loadTextTracks(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory,
        subtitleParserFactory: SubtitleParser.Factory,
        allowChunklessOption: Boolean,
        bitmovinLoadErrorHandlingPolicy: LoadErrorHandlingPolicy2,
    ): List<Pair<Format, MediaSource>> {
        return tracks
            .mapNotNull { subtitleTrack ->
                if (subtitleTrack.type != TrackType.Text || subtitleTrack.url.isNullOrEmpty()) {
                    return@mapNotNull null
                }

                val subtitleConfiguration = subtitleTrack.toSubtitleConfiguration()

                val subtitleFormat = subtitleConfiguration?.toFormat()

                // toFormat never returns null, so subtitleFormat is null only when no
                // configuration could be built. A track is kept only if both a text renderer and
                // the parser factory accept its format.
                if (subtitleConfiguration == null || subtitleFormat == null ||
                    !exoPlayer.hasTextRendererSupport(subtitleFormat) ||
                    !subtitleParserFactory.supportsFormat(subtitleFormat)
                ) {
                    deficiencyService.reportWarning(SourceWarningCode.UnsupportedCodecOrFormat, null, subtitleTrack.url)
                    return@mapNotNull null
                }

                val sideLoadedSubtitle = if (allowChunklessOption) {
                    subtitleMediaSourceFactoryProvider.createSubtitleMediaSourceFactory(
                        dataSourceFactory = dataSourceFactory,
                        subtitleFormat = subtitleFormat,
                        subtitleParserFactory = subtitleParserFactory,
                    ).setLoadErrorHandlingPolicy(bitmovinLoadErrorHandlingPolicy)
                        .createMediaSource(MediaItem.fromUri(subtitleConfiguration.uri.toString()))
                } else {
                    subtitleMediaSourceFactoryProvider.createSubtitleDataSourceFactory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(bitmovinLoadErrorHandlingPolicy)
                        .createMediaSource(subtitleConfiguration, C.TIME_UNSET)
                }
                subtitleFormat to sideLoadedSubtitle
            }
    }
}
