/*
 * Adapts a plain DataSource.Factory to HlsDataSourceFactory. Only when the delegate is a
 * TypedDataSourceFactory is the media3 data type translated into an HttpRequestType; otherwise the
 * type is ignored.
 */
package com.bitmovin.player.core.hls

import com.bitmovin.media3.common.C
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.exoplayer.hls.HlsDataSourceFactory
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.http.TypedDataSourceFactory

/**
 * Adapter that allows [TypedDataSourceFactory] components to be used in places where only
 * [HlsDataSourceFactory] is supported.
 */
internal class RequestTypeDataSourceFactory(
    private val dataSourceFactory: DataSource.Factory,
) : HlsDataSourceFactory {
    override fun createDataSource(dataType: Int): DataSource {
        return if (dataSourceFactory is TypedDataSourceFactory) {
            val httpRequestType = when (dataType) {
                // Untagged media requests carry no track type, so they are reported as Unknown.
                C.DATA_TYPE_UNKNOWN, C.DATA_TYPE_MEDIA -> HttpRequestType.Unknown
                C.DATA_TYPE_DRM -> HttpRequestType.KeyHlsAes
                // Custom data types for video, audio and subtitle media
                10001 -> HttpRequestType.MediaVideo
                // Values outside the listed ones, including unknown custom ids, fall through to
                // Unknown.
                10002 -> HttpRequestType.MediaAudio
                10003 -> HttpRequestType.MediaSubtitles
                else -> HttpRequestType.Unknown
            }
            dataSourceFactory.createRequestDataSource(httpRequestType)
        } else {
            // Non-typed factories cannot take a request type, so dataType is dropped here.
            dataSourceFactory.createDataSource()
        }
    }
}
