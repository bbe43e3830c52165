package com.bitmovin.player.core.media

/**
 * The MIME types of the media that the player downloads.
 */
internal object MimeTypes {
    enum class SubtitleMimeType(private val mimeType: String) {
        WebVtt("text/vtt"),
        ;

        fun mimeType(): String = mimeType
    }

    /**
     * The MIME types of the progressive video files that the player plays.
     */
    enum class VideoMimeType(val value: String) {
        H263("video/3gpp"),
        Mp4("video/mp4"),
        WebM("video/webm"),
        ;

        fun mimeType(): String = value
    }

    object Dash {
        const val value = "application/dash+xml"
    }

    object Hls {
        const val value = "application/x-mpegURL"
    }

    object SmoothStreaming {
        const val value = "application/vnd.ms-sstr+xml"
    }
}

/**
 * Whether this MIME type is the given one; MIME types are compared without regard to case.
 */
internal fun String?.matches(mimeType: String): Boolean = this.equals(mimeType, ignoreCase = true)
