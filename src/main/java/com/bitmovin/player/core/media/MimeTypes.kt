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
}
