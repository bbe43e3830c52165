/*
 * Creates media3 media source factories for HLS, DASH, Smooth Streaming and progressive sources
 * from a source's DataSourceFactoryHolder. HLS segments, DASH chunks and progressive media load
 * through the holder's data factory, while HLS playlists are loaded by a tracker built from the
 * holder's manifest and variant factories. Tweaks from the player config and the live target
 * latency in the source store decide chunkless preparation, extractor fallback and live timing.
 * The HLS, DASH and Smooth factories all share the injected composite loader factory, and DASH
 * manifest parsing warnings are re-emitted as SourceEvent.Warning on the injected emitter.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList
import com.bitmovin.media3.exoplayer.dash.DashMediaSource
import com.bitmovin.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import com.bitmovin.media3.exoplayer.hls.HlsDataSourceFactory
import com.bitmovin.media3.exoplayer.hls.HlsMediaSource
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import com.bitmovin.media3.exoplayer.smoothstreaming.SsMediaSource
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.dash.PlayerDashMediaSource.ClockProvider
import com.bitmovin.player.core.dash.PlayerDashChunkSource
import com.bitmovin.player.core.dash2.CustomDashManifestParser
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.hls.CustomHlsMediaSource
import com.bitmovin.player.core.hls.RequestTypeDataSourceFactory
import com.bitmovin.player.core.hls2.ResilientHlsPlaylistTracker
import com.bitmovin.player.core.mediasource.CustomProgressiveMediaSource
import com.bitmovin.player.core.mediasource.LoaderFactory
import com.bitmovin.player.core.playlist.HlsPlaylistParserFactoryImpl
import com.bitmovin.player.core.source2.ConfigService
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.util.TimeConverter
import com.google.common.base.Supplier

internal class MediaSourceFactoryProvider(
    private val configService: ConfigService,
    private val sourceStore: SourceStore,
    private val bitmovinDashMediaSourceTimeDelegate: ClockProvider,
    private val loaderFactory: LoaderFactory,
    private val baseUrlExclusionList: BaseUrlExclusionList,
    private val eventEmitter: EventEmitter3,
) : MediaSourceFactories {

    /**
     * Used by the DASH manifest parser to surface parse problems as source events.
     */
    private fun emitWarning(
        code: SourceWarningCode,
        message: String,
    ) {
        eventEmitter.emit(SourceEvent.Warning(code, message))
    }

    override fun createHlsMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): HlsMediaSource.Factory {
        // Segment loads go through the holder's data factory, tagged with their request type;
        // playlists are loaded by the tracker built in createPlaylistTracker.
        return CustomHlsMediaSource.CustomHlsMediaSourceFactory(
            RequestTypeDataSourceFactory(factoryHolder.dataDataSourceFactory),
        ).apply { adBreakEnabled = configService.playerConfig.tweaksConfig.assumeEmsgMetadataForHlsChunklessPreparations }
            .setExtractorFactory(
                createLoadConfig(
                    configService.playerConfig.tweaksConfig.useFiletypeExtractorFallbackForHls,
                ),
            )
            .setAllowChunklessPreparation(configService.playerConfig.tweaksConfig.allowChunklessPreparationForHls)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .setPlaylistTrackerFactory(
                { dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory, cmcdConfiguration, allowedTypeSupplier ->
                    createPlaylistTracker(
                        factoryHolder = factoryHolder,
                        hlsDataSourceFactory = dataSourceFactory,
                        loadErrorHandlingPolicy = loadErrorHandlingPolicy,
                        playlistParserFactory = playlistParserFactory,
                        cmcdConfiguration = cmcdConfiguration,
                        allowedTypeSupplier = allowedTypeSupplier,
                    )
                },
            )
            .setPlaylistParserFactory(HlsPlaylistParserFactoryImpl())
    }

    override fun createDashMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): DashMediaSource.Factory {
        // Negative or missing tweak values give null, so the defaults below apply. For example, -1
        // is dropped by takeIf, and a stream with a target latency then updates its window every
        // 100 ms.
        val customFallbackTargetLiveOffsetMs =
            configService.playerConfig.tweaksConfig.localDynamicDashWindowUpdateInterval
                ?.takeIf { it >= 0 }
                ?.let { TimeConverter.secondsToMillis(it).toInt() }

        return createDashMediaSourceFactory(
            factoryHolder = factoryHolder,
            chunkSourceFactory = PlayerDashChunkSource.PlayerDashChunkSourceFactory(factoryHolder.dataDataSourceFactory),
        ).apply {
            // A target latency in the live state switches to a short update interval and the
            // injected time delegate, and turns off the manifest's live offset.
            if (sourceStore.sourceState.liveState.value.targetLatency != null) {
                setUseManifestLiveOffset(false)
                setDynamicWindowUpdateIntervalMs(customFallbackTargetLiveOffsetMs ?: 100)
                setTimeDelegate(bitmovinDashMediaSourceTimeDelegate)
            } else {
                // Without a target latency the manifest's live offset stays in use, and the window
                // refreshes every 5000 ms unless the tweak is set.
                setDynamicWindowUpdateIntervalMs(customFallbackTargetLiveOffsetMs ?: 5000)
            }

            // The custom parser reports problems through emitWarning.
            setManifestParser(CustomDashManifestParser { code, message -> emitWarning(code, message) })
            setCompositeSequenceableLoaderFactory(loaderFactory)
            setBaseUrlExclusionList(baseUrlExclusionList)
        }
    }

    /**
     * Master playlists load through the holder's manifest factory and media playlists through its
     * variant factory, each wrapped as an HLS data source factory.
     */
    private fun createPlaylistTracker(
        factoryHolder: DataSourceFactoryHolder,
        hlsDataSourceFactory: HlsDataSourceFactory,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
        playlistParserFactory: HlsPlaylistParserFactory,
        cmcdConfiguration: CmcdConfiguration?,
        allowedTypeSupplier: Supplier<*>?,
    ): HlsPlaylistTracker {
        val dataSourceFactory = DefaultHlsDataSourceFactory(factoryHolder.manifestDataSourceFactory)
        // Requires a non-null variant factory. DefaultDataSourceFactoryHolderProvider creates one
        // only for Hls sources, and those are the only sources DefaultMediaSourceProvider gives
        // this HLS factory.
        val variantDataSourceFactory =
            DefaultHlsDataSourceFactory(factoryHolder.variantDataSourceFactory!!)

        return ResilientHlsPlaylistTracker(
            dataSourceFactory,
            variantDataSourceFactory,
            loadErrorHandlingPolicy,
            playlistParserFactory,
            cmcdConfiguration,
            allowedTypeSupplier,
        )
    }

    override fun createSmoothMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): SsMediaSource.Factory {
        return createSmoothStreamingMediaSourceFactory(factoryHolder)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .also { factory ->
                val targetLatency = sourceStore.sourceState.liveState.value.targetLatency
                // A null or negative target latency leaves the factory's default live presentation
                // delay; zero is accepted and passed on.
                if (targetLatency != null && targetLatency >= 0) {
                    factory.setLivePresentationDelayMs(TimeConverter.toMillis(targetLatency))
                }
            }
    }

    override fun createSourceFactory(
        factoryHolder: DataSourceFactoryHolder,
        playerConfig: PlayerConfig,
    ): CustomProgressiveMediaSource.CustomFactory {
        // Progressive media loads directly through the holder's data factory, and the player
        // config is passed along to the factory.
        return CustomProgressiveMediaSource.CustomFactory(factoryHolder.dataDataSourceFactory, playerConfig)
    }
}
