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

/**
 * Whether this MIME type is the given one; MIME types are compared without regard to case.
 */
internal fun String?.matches(mimeType: String): Boolean = this.equals(mimeType, ignoreCase = true)
