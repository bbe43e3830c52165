package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.exoplayer.smoothstreaming.SsChunkSource
import com.bitmovin.media3.exoplayer.smoothstreaming.SsMediaSource

/**
 * The player's Smooth Streaming media sources.
 */
internal object SmoothStreamingMediaSource {
    /**
     * Makes Smooth Streaming sources whose chunks load through the chunk source factory and whose
     * manifest loads through the manifest data source factory.
     */
    class ManifestMediaSourceFactory(
        chunkSourceFactory: SsChunkSource.Factory,
        manifestDataSourceFactory: DataSource.Factory,
    ) : SsMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory)
}
