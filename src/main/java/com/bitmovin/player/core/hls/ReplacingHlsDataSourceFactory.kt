package com.bitmovin.player.core.hls

import com.bitmovin.media3.common.C
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.exoplayer.hls.HlsDataSourceFactory

/**
 * Wraps the given delegate [HlsDataSourceFactory] and replaces the [C.DATA_TYPE_MEDIA] `dataType` param with
 * the given [replacementType] for data source instances created via [createDataSource].
 */
internal class ReplacingHlsDataSourceFactory(
    private val replacementType: Int,
    private val delegateFactory: HlsDataSourceFactory,
) : HlsDataSourceFactory {
    override fun createDataSource(type: Int): DataSource {
        // Only DATA_TYPE_MEDIA is replaced; all other types, such as DRM or initialization loads,
        // reach the delegate unchanged.
        val newType = if (type == C.DATA_TYPE_MEDIA) replacementType else type
        return delegateFactory.createDataSource(newType)
    }
}
