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
 * Only the manifest's data source factory comes from the holder. Chunks load through
 * chunkSourceFactory.
 */
internal fun createDashMediaSourceFactory(
    factoryHolder: DataSourceFactoryHolder,
    chunkSourceFactory: PlayerDashChunkSource.PlayerDashChunkSourceFactory,
): PlayerDashMediaSource.ChunkMediaSourceFactory {
    return PlayerDashMediaSource.ChunkMediaSourceFactory(
        chunkSourceFactory,
        factoryHolder.manifestDataSourceFactory,
    )
}

/**
 * Chunks load through the holder's data factory, the manifest through its manifest factory.
 */
internal fun createSmoothStreamingMediaSourceFactory(factoryHolder: DataSourceFactoryHolder):
    SmoothStreamingMediaSource.ManifestMediaSourceFactory {
    return SmoothStreamingMediaSource.ManifestMediaSourceFactory(
        ManifestParser(factoryHolder.dataDataSourceFactory),
        factoryHolder.manifestDataSourceFactory,
    )
}
