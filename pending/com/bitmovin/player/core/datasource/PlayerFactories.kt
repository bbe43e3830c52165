package com.bitmovin.player.core.datasource

import com.bitmovin.player.core.dash.PlayerDashChunkSource
import com.bitmovin.player.core.dash.PlayerDashMediaSource
import com.bitmovin.player.core.hls.SniffingHlsExtractorFactory
import com.bitmovin.player.core.smoothstreaming.ManifestParser
import com.bitmovin.player.core.smoothstreaming.SmoothStreamingMediaSource

/**
 * Every caller gets the same first argument, and only customSniffing varies.
 */
internal fun createLoadConfig(customSniffing: Boolean) = SniffingHlsExtractorFactory(4, customSniffing)

/**
 * Only the load error policy comes from the holder. Data loading goes through chunkSourceFactory.
 */
internal fun createDashMediaSourceFactory(
    factoryHolder: DataSourceFactoryHolder,
    chunkSourceFactory: PlayerDashChunkSource.PlayerDashChunkSourceFactory,
): PlayerDashMediaSource.ChunkMediaSourceFactory {
    return PlayerDashMediaSource.ChunkMediaSourceFactory(
        chunkSourceFactory,
        factoryHolder.loadErrorHandlingPolicy,
    )
}

/**
 * The manifest parser and the media source share the holder's data source factory and load error
 * policy.
 */
internal fun createSmoothStreamingMediaSourceFactory(factoryHolder: DataSourceFactoryHolder):
    SmoothStreamingMediaSource.ManifestMediaSourceFactory {
    return SmoothStreamingMediaSource.ManifestMediaSourceFactory(
        ManifestParser(factoryHolder.dataSourceFactory),
        factoryHolder.loadErrorHandlingPolicy,
    )
}
