package com.bitmovin.player.core.hls

import com.bitmovin.media3.common.C

/**
 * The data type that the media loads of an HLS stream carry, by the stream's track type: 10001 for
 * the main (video) stream, 10002 for audio, 10003 for subtitles, as RequestTypeDataSourceFactory
 * reads them.
 */
internal object HlsSourceIds {
    fun sourceId(trackType: Int): Int = when (trackType) {
        C.TRACK_TYPE_DEFAULT, C.TRACK_TYPE_VIDEO -> 10001
        C.TRACK_TYPE_AUDIO -> 10002
        C.TRACK_TYPE_TEXT -> 10003
        else -> C.DATA_TYPE_MEDIA
    }
}
