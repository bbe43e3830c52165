/*
 * Builds progressive media sources whose periods are RetryingProgressiveMediaPeriod instances
 * instead of the stock progressive period. CustomFactory creates the extractors with
 * constant-bitrate seeking set from the player's tweaks config, and its createMediaSource returns
 * CustomProgressiveMediaSource. That source's createPeriod then chooses a request-typed data
 * source, attaches the transfer listener and passes the source's own settings into each new
 * period.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.common.util.Util
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.media3.exoplayer.source.MediaPeriod
import com.bitmovin.media3.exoplayer.source.MediaSource.MediaPeriodId
import com.bitmovin.media3.exoplayer.source.ProgressiveMediaExtractor
import com.bitmovin.media3.exoplayer.source.ProgressiveMediaSource
import com.bitmovin.media3.exoplayer.upstream.Allocator
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor
import com.bitmovin.media3.extractor.DefaultExtractorsFactory
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.http.TypedDataSourceFactory
import com.google.common.base.Supplier

internal class CustomProgressiveMediaSource(
    mediaItem: MediaItem,
    dataSourceFactory: DataSource.Factory,
    progressiveMediaExtractorFactory: ProgressiveMediaExtractor.Factory,
    drmSessionManager: DrmSessionManager,
    loadableLoadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes: Int,
    loadOnlySelectedTracks: Boolean,
    singleTrackId: Int,
    singleTrackFormat: Format?,
    downloadExecutorSupplier: Supplier<ReleasableExecutor>?,

) : ProgressiveMediaSource(
    mediaItem,
    dataSourceFactory,
    progressiveMediaExtractorFactory,
    drmSessionManager,
    loadableLoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes,
    loadOnlySelectedTracks,
    singleTrackId,
    singleTrackFormat,
    downloadExecutorSupplier
) {

    /**
     * Builds each period with the same inputs the base class would use, so only the period type
     * changes. Each call gets its own data source, extractor and event dispatchers tied to id.
     */
    override fun createPeriod(id: MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        // The local val rebinds the inherited factory so the smart cast to TypedDataSourceFactory
        // works. A typed factory is asked for a data source tagged as a progressive media request;
        // any other factory makes a plain one.
        val dataSource: DataSource = when (val dataSourceFactory = dataSourceFactory) {
            is TypedDataSourceFactory -> dataSourceFactory.createRequestDataSource(HttpRequestType.MediaProgressive)
            else -> dataSourceFactory.createDataSource()
        }
        // When transferListener is null, no listener is attached to the new data source.
        transferListener?.let(dataSource::addTransferListener)
        val localConfiguration = getLocalConfiguration()

        // Passing this as the listener lets the period report duration and seekability back to
        // this source. The image duration is converted from ms to us, so 5000 ms becomes 5,000,000
        // us. A null executor supplier yields a null executor.
        return RetryingProgressiveMediaPeriod(
            localConfiguration.uri,
            dataSource,
            progressiveMediaExtractorFactory.createProgressiveMediaExtractor(playerId),
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadableLoadErrorHandlingPolicy,
            createEventDispatcher(id),
            this,
            allocator,
            localConfiguration.customCacheKey,
            continueLoadingCheckIntervalBytes,
            loadOnlySelectedTracks,
            singleTrackId,
            singleTrackFormat,
            Util.msToUs(localConfiguration.imageDurationMs),
            downloadExecutorSupplier?.get()
        )
    }

    /**
     * The constant-bitrate seeking flag is read from playerConfig once, when the factory is
     * constructed.
     */
    class CustomFactory(dataSourceFactory: DataSource.Factory, playerConfig: PlayerConfig): ProgressiveMediaSource.Factory(
        dataSourceFactory,
        DefaultExtractorsFactory()
            .setConstantBitrateSeekingEnabled(playerConfig.tweaksConfig.constantBitrateSeekingEnabled)
    ) {
        /**
         * Returning the subclass means every source from this factory creates retrying periods.
         * The DRM session manager is looked up per media item, and the other settings come from
         * the factory's fields.
         */
        override fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource {
            return CustomProgressiveMediaSource(
                mediaItem,
                dataSourceFactory,
                progressiveMediaExtractorFactory,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes,
                loadOnlySelectedTracks,
                singleTrackId,
                singleTrackFormat,
                downloadExecutorSupplier
            )
        }
    }

}
