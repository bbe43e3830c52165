/*
 * Creates the ExoPlayer MediaSource for the one source named by sourceId. createMediaSource
 * resolves the source, builds its data source factories and picks a format-specific media source
 * factory. It applies the shared player settings to that factory and creates the media source from
 * a media item built with the current live state. The result is combined with the side-loaded
 * subtitle tracks and hooked up to DRM and load event listeners on the main handler. Finally it is
 * wrapped with timeline handling through the source listener and source options.
 */
package com.bitmovin.player.core.datasource

import android.os.Handler
import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener
import com.bitmovin.media3.exoplayer.source.MediaSourceFactory
import com.bitmovin.media3.extractor.text.SubtitleParser
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.drm.DrmEventListener
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.exoplayer.LoadErrorHandlingPolicy2
import com.bitmovin.player.core.mediasource.SourceInfoProvider
import com.bitmovin.player.core.mediasource.SourceListener
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.SourceStore

internal class DefaultMediaSourceProvider(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val mainHandler: Handler,
    private val sourceProvider: SourceProvider,
    private val mediaSourceListener: SourceListener,
    private val dataSourceFactoryHolderProvider: ComponentFactory,
    private val mediaSourceFactoryProvider: MediaSourceFactories,
    private val subtitleMediaSourceFactory: SideloadedTextLoader,
    private val downloadQualityTranslator: MediaSourceEventListener,
    private val bitmovinLoadErrorHandlingPolicy: LoadErrorHandlingPolicy2,
    private val subtitleParserFactory: SubtitleParser.Factory,
    private val store: SourceStore,
    private val bitmovinExoPlayer: ExoPlayerAdapter,
    private val timelineWrapperFactory: SourceInfoProvider,
) : MediaSourceProvider {

    @Throws(ExoPlaybackException::class)
    override fun createMediaSource(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource {
        val source = sourceProvider.getSourceById(sourceId)
        val dataSourceFactoryHolder = dataSourceFactoryHolderProvider.create(source)

        // Live state is read once here, so later changes only take effect when a new media source
        // is created.
        val liveConfig = store.sourceState.liveState.value
        val mediaSourceFactory: MediaSourceFactory = when (source.config.type) {
            SourceType.Dash ->
                mediaSourceFactoryProvider.createDashMediaSourceFactory(dataSourceFactoryHolder)
            SourceType.Hls ->
                mediaSourceFactoryProvider.createHlsMediaSourceFactory(dataSourceFactoryHolder)
            SourceType.Smooth ->
                mediaSourceFactoryProvider.createSmoothMediaSourceFactory(dataSourceFactoryHolder)
            SourceType.Progressive -> {
                if (source.config.url.startsWith("rtp://")) {
                    createRtpMediaSourceFactory(bitmovinExoPlayer)
                } else {
                    mediaSourceFactoryProvider.createSourceFactory(dataSourceFactoryHolder, playerConfig)
                }
            }
        }

        // These settings have to be applied before createMediaSource is called below, because the
        // factory hands them to the sources it creates at that point.
        mediaSourceFactory.experimentalParseSubtitlesDuringExtraction(
            playerConfig.tweaksConfig.parseSubtitlesDuringExtraction,
        )
        mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        mediaSourceFactory.setSubtitleParserFactory(subtitleParserFactory)
        mediaSourceFactory.setLoadErrorHandlingPolicy(bitmovinLoadErrorHandlingPolicy)

        val mediaItem = toMediaItem(source, liveConfig)

        // Subtitle tracks from the config are attached using the same data source factories,
        // subtitle parser and load error policy as the main media.
        val mediaSourceWithSubtitles = attachSubtitleSources(
            mediaSourceFactory.createMediaSource(mediaItem),
            source.config.subtitleTracks,
            subtitleMediaSourceFactory,
            dataSourceFactoryHolder,
            subtitleParserFactory,
            playerConfig.tweaksConfig.parseSubtitlesDuringExtraction,
            bitmovinLoadErrorHandlingPolicy,
        )

        // Listeners are attached to the source that includes subtitles, and their callbacks are
        // posted through mainHandler.
        mediaSourceWithSubtitles.addDrmEventListener(
            mainHandler,
            DrmEventListener(source.eventEmitter),
        )
        mediaSourceWithSubtitles.addEventListener(mainHandler, downloadQualityTranslator)

        // The timeline wrapper is the outermost layer, so it is the object the player receives.
        return wrapWithTimeline(
            mediaSourceWithSubtitles,
            mediaSourceListener,
            source.config.options,
            timelineWrapperFactory,
        )
    }
}
