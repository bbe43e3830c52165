/*
 * Extends the media3 HLS media source so that each period it creates is a BitmovinHlsMediaPeriod
 * that also gets an adBreakEnabled flag. The nested factory repeats the base factory's setup:
 * extractor factory, subtitle parsing, stream-key filtering, CMCD configuration, DRM session
 * manager and playlist tracker. It then builds this subclass instead of a plain HlsMediaSource.
 * The flag passes from the factory field into each source when the source is created, and from the
 * source into every period, so it must be set before createMediaSource is called.
 */
package com.bitmovin.player.core.hls

import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.media3.exoplayer.hls.DefaultHlsExtractorFactory
import com.bitmovin.media3.exoplayer.hls.HlsDataSourceFactory
import com.bitmovin.media3.exoplayer.hls.HlsExtractorFactory
import com.bitmovin.media3.exoplayer.hls.HlsMediaSource
import com.bitmovin.media3.exoplayer.hls.playlist.FilteringHlsPlaylistParserFactory
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import com.bitmovin.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import com.bitmovin.media3.exoplayer.source.MediaPeriod
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.upstream.Allocator
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor
import com.google.common.base.Preconditions

/**
 * Every constructor argument goes unchanged to HlsMediaSource; only adBreakEnabled is kept here,
 * read-only for the source's lifetime.
 */
class CustomHlsMediaSource(mediaItem: MediaItem,
                           dataSourceFactory: HlsDataSourceFactory,
                           extractorFactory: HlsExtractorFactory,
                           compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
                           cmcdConfiguration: CmcdConfiguration?,
                           drmSessionManager: DrmSessionManager,
                           loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
                           playlistTracker: HlsPlaylistTracker,
                           elapsedRealtimeOffsetMs: Long,
                           allowChunklessPreparation: Boolean,
                           metadataType: Int,
                           useSessionKeys: Boolean,
                           timestampAdjusterInitializationTimeoutMs: Long,
                           downloadExecutorSupplier: com.google.common.base.Supplier<ReleasableExecutor>?,
                           private val adBreakEnabled: Boolean
    ) : HlsMediaSource(mediaItem,
                       dataSourceFactory,
                       extractorFactory,
                       compositeSequenceableLoaderFactory,
                       cmcdConfiguration,
                       drmSessionManager,
                       loadErrorHandlingPolicy,
                       playlistTracker,
                       elapsedRealtimeOffsetMs,
                       allowChunklessPreparation,
                       metadataType,
                       useSessionKeys,
                       timestampAdjusterInitializationTimeoutMs,
                       downloadExecutorSupplier) {

    override fun createPeriod(mediaPeriodId: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        // Both dispatchers are bound to this mediaPeriodId, so load and DRM events raised by the
        // new period are reported against this period.
        val eventDispatcher = createEventDispatcher(mediaPeriodId)
        val drmEventDispatcher = createDrmEventDispatcher(mediaPeriodId)

        return BitmovinHlsMediaPeriod(
            extractorFactory,
            playlistTracker,
            dataSourceFactory,
            mediaTransferListener,
            cmcdConfiguration,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            eventDispatcher,
            allocator,
            compositeSequenceableLoaderFactory,
            allowChunklessPreparation,
            metadataType,
            useSessionKeys,
            playerId,
            timestampAdjusterInitializationTimeoutMs,
            downloadExecutorSupplier,
            adBreakEnabled,
        )
    }

    class CustomHlsMediaSourceFactory(hlsDataSourceFactory: HlsDataSourceFactory) :
        HlsMediaSource.Factory(hlsDataSourceFactory) {
        /**
         * Defaults to false; each createMediaSource call copies the current value, so a later
         * change does not reach sources already built.
         */
        internal var adBreakEnabled = false

        override fun createMediaSource(mediaItem: MediaItem): HlsMediaSource {
            // Throws if the media item has no local configuration, and the later non-null
            // assertions on it depend on this check.
            Preconditions.checkNotNull(mediaItem.localConfiguration)
            // Creates a default extractor factory on first use and stores it back, so later
            // sources from this factory share that instance.
            val extractorFactory = this.extractorFactory
                ?: DefaultHlsExtractorFactory().also { this.extractorFactory = it }
            (subtitleParserFactoryOverride ?: null)?.let {
                extractorFactory.setSubtitleParserFactory(it)
            }

            extractorFactory.experimentalParseSubtitlesDuringExtraction(parseSubtitlesDuringExtraction)

            // When stream keys are present, playlists are parsed through a filter limited to those
            // keys; an empty key list uses the unfiltered parser.
            val playlistFactory = if (!mediaItem.localConfiguration!!.streamKeys.isEmpty()) {
                FilteringHlsPlaylistParserFactory(playlistParserFactory, mediaItem.localConfiguration!!.streamKeys)
            } else {
                playlistParserFactory
            }
            // Null when no CMCD configuration factory is set; the same value goes to both the
            // source and its playlist tracker.
            val cmcdConfiguration = cmcdConfigurationFactory?.createCmcdConfiguration(mediaItem)
            // Each source gets a newly created playlist tracker built from the same data source
            // factory, load error policy and the parser chosen above.
            return CustomHlsMediaSource(
                mediaItem,
                hlsDataSourceFactory,
                extractorFactory,
                compositeSequenceableLoaderFactory,
                cmcdConfiguration,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                playlistTrackerFactory.createTracker(
                    this.hlsDataSourceFactory,
                    loadErrorHandlingPolicy,
                    playlistFactory,
                    cmcdConfiguration,
                    downloadExecutorSupplier
                ),
                elapsedRealTimeOffsetMs,
                allowChunklessPreparation,
                metadataType,
                useSessionKeys,
                timestampAdjusterInitializationTimeoutMs,
                downloadExecutorSupplier,
                adBreakEnabled,
            )
        }
    }
}
