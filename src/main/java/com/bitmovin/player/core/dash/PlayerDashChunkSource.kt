/*
 * Builds DASH chunk sources whose data source may carry a request priority chosen from the track
 * type. The nested factory picks the data source, attaches the optional transfer listener, and
 * then constructs a PlayerDashChunkSource. That class forwards every argument unchanged to
 * DefaultDashChunkSource, so segment loading works exactly as in the parent. Each call to the
 * factory creates a new data source, so chunk sources never share one.
 */
package com.bitmovin.player.core.dash

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.media3.exoplayer.analytics.PlayerId
import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList
import com.bitmovin.media3.exoplayer.dash.DashChunkSource
import com.bitmovin.media3.exoplayer.dash.DefaultDashChunkSource
import com.bitmovin.media3.exoplayer.dash.PlayerEmsgHandler
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.media3.exoplayer.source.chunk.BundledChunkExtractor
import com.bitmovin.media3.exoplayer.source.chunk.ChunkExtractor
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration
import com.bitmovin.media3.exoplayer.upstream.LoaderErrorThrower
import com.bitmovin.player.core.http.TypedDataSourceFactory
import com.bitmovin.player.core.mediasource.ChunkPriorities

/**
 * Adds no behaviour of its own; it only exists so the factory below can return this type with the
 * data source it prepared.
 */
internal class PlayerDashChunkSource(
    chunkExtractorFactory: ChunkExtractor.Factory,
    manifestLoaderErrorThrower: LoaderErrorThrower,
    manifest: DashManifest,
    baseUrlExclusionList: BaseUrlExclusionList,
    periodIndex: Int,
    adaptationSetIndices: IntArray,
    trackSelection: ExoTrackSelection,
    trackType: Int,
    dataSource: DataSource,
    elapsedRealtimeOffsetMs: Long,
    maxSegmentsPerLoad: Int,
    enableEventMessageTrack: Boolean,
    closedCaptionFormats: List<Format>,
    playerEmsgHandler: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
    playerId: PlayerId,
    cmcdConfiguration: CmcdConfiguration?,
) : DefaultDashChunkSource(
    chunkExtractorFactory,
    manifestLoaderErrorThrower,
    manifest,
    baseUrlExclusionList,
    periodIndex,
    adaptationSetIndices,
    trackSelection,
    trackType,
    dataSource,
    elapsedRealtimeOffsetMs,
    maxSegmentsPerLoad,
    enableEventMessageTrack,
    closedCaptionFormats,
    playerEmsgHandler,
    playerId,
    cmcdConfiguration,
) {

    /**
     * The defaults use the bundled chunk extractor and a maxSegmentsPerLoad of 1, so each load
     * requests a single segment unless a caller passes a larger value.
     */
    internal class PlayerDashChunkSourceFactory(
        dataSourceFactory: DataSource.Factory,
        chunkExtractorFactory: ChunkExtractor.Factory = BundledChunkExtractor.Factory(),
        maxSegmentsPerLoad: Int = 1
    ) : DefaultDashChunkSource.Factory(chunkExtractorFactory, dataSourceFactory, maxSegmentsPerLoad) {
        /**
         * Inside this method, chunkExtractorFactory, dataSourceFactory and maxSegmentsPerLoad
         * refer to the parent factory's members, because the constructor parameters are not
         * properties. Binding dataSourceFactory to a local in the when lets Kotlin smart-cast it
         * to TypedDataSourceFactory. Any other factory falls back to a plain createDataSource()
         * with no priority.
         */
        override fun createDashChunkSource(
            manifestLoaderErrorThrower: LoaderErrorThrower,
            manifest: DashManifest,
            baseUrlExclusionList: BaseUrlExclusionList,
            periodIndex: Int,
            adaptationSetIndices: IntArray,
            trackSelection: ExoTrackSelection,
            trackType: Int,
            elapsedRealtimeOffsetMs: Long,
            enableEventMessageTrack: Boolean,
            closedCaptionFormats: List<Format>,
            playerEmsgHandler: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
            transferListener: TransferListener?,
            playerId: PlayerId,
            cmcdConfiguration: CmcdConfiguration?,
        ): DashChunkSource {
            // Typed factories get a request priority derived from the track type
            val dataSource = when (val dataSourceFactory = dataSourceFactory) {
                is TypedDataSourceFactory -> dataSourceFactory.createRequestDataSource(
                    ChunkPriorities.toHttpRequestType(trackType)
                )
                else -> dataSourceFactory.createDataSource()
            }

            // The listener is attached before the data source reaches the chunk source, so the
            // loads made through it are reported from the first request onward. A null listener is
            // skipped.
            transferListener?.let { listener -> dataSource.addTransferListener(listener) }

            // The prepared dataSource takes the place of the factory, and every other argument
            // passes through exactly as received.
            return PlayerDashChunkSource(
                chunkExtractorFactory,
                manifestLoaderErrorThrower,
                manifest,
                baseUrlExclusionList,
                periodIndex,
                adaptationSetIndices,
                trackSelection,
                trackType,
                dataSource,
                elapsedRealtimeOffsetMs,
                maxSegmentsPerLoad,
                enableEventMessageTrack,
                closedCaptionFormats,
                playerEmsgHandler,
                playerId,
                cmcdConfiguration,
            )
        }
    }
}
