package com.bitmovin.player.api.media

/**
 * One quality of a track, such as one bitrate of a video.
 */
interface Quality {
    val id: String
}
