package com.bitmovin.player.api.media

/**
 * One quality of a track, such as one bitrate of a video.
 */
interface Quality {
    val id: String

    /**
     * What the quality is shown as, null when it has no label.
     */
    val label: String?
}
