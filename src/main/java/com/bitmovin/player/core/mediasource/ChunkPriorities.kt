package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.common.C
import com.bitmovin.player.api.network.HttpRequestType

/**
 * The request type, and so the priority, of the chunks of a track type.
 */
object ChunkPriorities {
    @JvmStatic
    fun toHttpRequestType(trackType: Int): HttpRequestType = when (trackType) {
        C.TRACK_TYPE_VIDEO -> HttpRequestType.MediaVideo
        C.TRACK_TYPE_AUDIO -> HttpRequestType.MediaAudio
        C.TRACK_TYPE_TEXT -> HttpRequestType.MediaSubtitles
        else -> HttpRequestType.Unknown
    }
}
