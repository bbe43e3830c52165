/*
 * Media3 Smooth Streaming calls createChunkSource for a stream element. The factory makes a new
 * data source for that element, attaches the transfer listener, and wraps it in a
 * DefaultSsChunkSource together with the manifest, element index, track selection and CMCD config.
 */
package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import com.bitmovin.media3.exoplayer.smoothstreaming.SsChunkSource
import com.bitmovin.media3.exoplayer.smoothstreaming.manifest.SsManifest
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration
import com.bitmovin.media3.exoplayer.upstream.LoaderErrorThrower
import com.bitmovin.player.core.http.TypedDataSourceFactory

/**
 * Makes the chunk source of each Smooth Streaming stream element. A typed data source factory
 * gives its requests the element's request type.
 */
internal class ManifestParser(private val dataSourceFactory: DataSource.Factory) : SsChunkSource.Factory {
    override fun createChunkSource(
        manifestLoaderErrorThrower: LoaderErrorThrower,
        manifest: SsManifest,
        streamElementIndex: Int,
        trackSelection: ExoTrackSelection,
        transferListener: TransferListener?,
        cmcdConfiguration: CmcdConfiguration?,
    ): SsChunkSource {
        // A TypedDataSourceFactory gets the request type that SmoothStreamingRequestTypes derives
        // from the manifest and element index; any other factory gives an untyped data source.
        val dataSource = when (val dataSourceFactory = dataSourceFactory) {
            is TypedDataSourceFactory -> dataSourceFactory.createRequestDataSource(
                SmoothStreamingRequestTypes.getRequestType(manifest, streamElementIndex),
            )
            else -> dataSourceFactory.createDataSource()
        }
        // Without a listener nothing is attached, and the chunk source's loads go unreported to
        // it.
        transferListener?.let(dataSource::addTransferListener)
        return DefaultSsChunkSource(manifestLoaderErrorThrower, manifest, streamElementIndex, trackSelection, dataSource, cmcdConfiguration)
    }
}
