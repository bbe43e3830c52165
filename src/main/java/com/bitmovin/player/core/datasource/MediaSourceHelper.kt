/*
 * Builds the ExoPlayer media source pipeline for a source. It turns a Source2 into a MediaItem
 * with a guessed MIME type, merges sideloaded subtitle sources into a base media source, and wraps
 * a source so that its timelines are rebuilt from SourceOptions. It also creates an RTP
 * progressive factory through the Valeria plugin. The internal entry points only forward to
 * private builders, which hold the logic. Subtitle attaching runs the loader first and merges
 * afterwards, so a track the loader rejects never reaches the merged source.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.common.PlaybackParameters
import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.MergingMediaSource
import com.bitmovin.media3.exoplayer.source.ProgressiveMediaSource
import com.bitmovin.media3.extractor.text.SubtitleParser
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.error.PlaybackSetupException
import com.bitmovin.player.core.exoplayer.LoadErrorHandlingPolicy2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.latency.InternalLiveConfig
import com.bitmovin.player.core.mediasource.SourceInfoProvider
import com.bitmovin.player.core.mediasource.SourceListener
import com.bitmovin.player.core.mediasource.TimelineWrappingMediaSource
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.util.MediaItemBuilder
import com.bitmovin.player.core.util.MimeTypeUtil
import com.bitmovin.player.valeria.internal.ValeriaFactory

/**
 * Attaches external subtitle sources to the base [mediaSource].
 *
 * Delegates the actual track loading to [sideloadedSubtitleLoader], then
 * merges the resulting subtitle sources into [mediaSource].
 */
internal fun attachSubtitleSources(
    mediaSource: MediaSource,
    subtitleTracks: List<SubtitleTrack>,
    sideloadedSubtitleLoader: SideloadedTextLoader,
    dataSourceFactoryHolder: DataSourceFactoryHolder,
    subtitleParserFactory: SubtitleParser.Factory,
    allowChunklessOption: Boolean,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy2,
): MediaSource {
    return buildSubtitleMediaSource(
        mediaSource = mediaSource,
        subtitleTracks = subtitleTracks,
        sideloadedSubtitleLoader = sideloadedSubtitleLoader,
        dataSourceFactoryHolder = dataSourceFactoryHolder,
        subtitleParserFactory = subtitleParserFactory,
        allowChunklessOption = allowChunklessOption,
        loadErrorHandlingPolicy = loadErrorHandlingPolicy,
    )
}

private fun buildSubtitleMediaSource(
    mediaSource: MediaSource,
    subtitleTracks: List<SubtitleTrack>,
    sideloadedSubtitleLoader: SideloadedTextLoader,
    dataSourceFactoryHolder: DataSourceFactoryHolder,
    subtitleParserFactory: SubtitleParser.Factory,
    allowChunklessOption: Boolean,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy2,
): MediaSource {
    // Only the holder's data source factory is used for subtitle loading. The Format half of each
    // loader pair is dropped, and the media sources keep the loader's order.
    val sideLoadedSubtitles = sideloadedSubtitleLoader.loadTextTracks(
        subtitleTracks,
        dataSourceFactoryHolder.dataDataSourceFactory,
        subtitleParserFactory,
        allowChunklessOption,
        loadErrorHandlingPolicy,
    ).map { it.second }
    return mergeSources(mediaSource, sideLoadedSubtitles)
}

/**
 * Converts a [Source2] into an ExoPlayer [MediaItem], applying
 * live config and MIME type guessing.
 */
internal fun toMediaItem(
    source: Source2,
    internalLiveConfig: InternalLiveConfig,
): MediaItem {
    return buildMediaItem(source, internalLiveConfig)
}

/**
 * Wraps [mediaSource] in a [TimelineWrappingMediaSource] that applies
 * [SourceOptions] as timeline post-processor.
 */
internal fun wrapWithTimeline(
    mediaSource: MediaSource,
    sourceListener: SourceListener,
    sourceOptions: SourceOptions,
    sourceItemHandler: SourceInfoProvider,
): TimelineWrappingMediaSource {
    return createTimelineMediaSource(
        value = mediaSource,
        sourceListener = sourceListener,
        options = sourceOptions,
        sourceItemHandler = sourceItemHandler,
    )
}

private fun mergeSources(
    value: MediaSource,
    list: List<MediaSource>,
): MediaSource {
    // With no subtitle sources, the base source is returned unwrapped. Otherwise
    // MergingMediaSource combines them with the base first, so two subtitle sources give a merge
    // of three children.
    return if (list.isEmpty()) {
        value
    } else {
        MergingMediaSource(value, *list.toTypedArray())
    }
}

private fun applyTimeline(
    sourceItemHandler: SourceInfoProvider,
    options: SourceOptions,
    timeline: Timeline,
): Timeline {
    // The incoming timeline is replaced by whatever createSourceInfo builds for these options.
    return sourceItemHandler.createSourceInfo(timeline, options)
}

/**
 * Creates a [ProgressiveMediaSource.Factory] for RTP streams
 * via the Valeria plugin. Validates plugin availability and Android SDK version.
 *
 * @throws PlaybackSetupException if the Valeria plugin is unavailable or
 * the SDK level is below API 24
 */
internal fun createRtpMediaSourceFactory(bitmovinExoPlayer: ExoPlayerAdapter): ProgressiveMediaSource.Factory {
    // The plugin check runs before the SDK check. On an old device without the plugin, the
    // missing-plugin message is the one thrown.
    if (!isValeriaAvailable()) {
        throw PlaybackSetupException(
            "RTP stream can not be played, required plugin not found.",
        )
    }

    if (EnvironmentUtil.buildSdkInt < 24) {
        throw PlaybackSetupException(
            "RTP stream can not be played, Valeria plugin requires Android API level 24 or higher.",
        )
    }

    // Each Float the plugin passes to this callback becomes the player's playback speed.
    return ValeriaFactory.getValeriaMediaSourceFactory {
        setPlaybackSpeed(bitmovinExoPlayer, it)
    }
}

private fun setPlaybackSpeed(
    exoPlayer: ExoPlayerAdapter,
    speed: Float,
) {
    // Only the speed changes. The pitch is read from the player's current parameters on each call.
    exoPlayer.setPlaybackParameters(
        PlaybackParameters(
            speed,
            exoPlayer.playbackParameters.pitch,
        ),
    )
}

private fun isValeriaAvailable(): Boolean {
    // runCatching catches any Throwable from class loading, so a missing plugin class yields false
    // instead of an exception.
    return kotlin.runCatching {
        Class.forName("com.bitmovin.player.valeria.internal.ValeriaFactory")
    }.isSuccess
}

private fun buildMediaItem(
    source: Source2,
    internalLiveConfig: InternalLiveConfig,
): MediaItem {
    val mimeType = MimeTypeUtil.MimeTypeGuesser.guessMimeType(source.config)
    return MediaItemBuilder.createMediaItem(source, mimeType, internalLiveConfig)
}

private fun createTimelineMediaSource(
    value: MediaSource,
    sourceListener: SourceListener,
    options: SourceOptions,
    sourceItemHandler: SourceInfoProvider,
): TimelineWrappingMediaSource {
    // The options and provider are captured when the wrapper is built. Every Timeline handed to
    // this lambda is therefore replaced by createSourceInfo's result for those same options.
    return TimelineWrappingMediaSource(value, sourceListener) {
        applyTimeline(
            sourceItemHandler,
            options,
            it,
        )
    }
}
