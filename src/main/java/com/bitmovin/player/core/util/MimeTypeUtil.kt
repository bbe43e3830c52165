package com.bitmovin.player.core.util

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType

internal object MimeTypeUtil {
    /**
     * Whether the two are equal, both null included.
     */
    fun isSame(first: Any?, second: Any?): Boolean = first == second

    /**
     * The MIME type of a source by its type, and of a file by the extension of its URL's path;
     * null when neither tells it.
     */
    object MimeTypeGuesser {
        private val extensionMimeTypes = mapOf(
            "vtt" to "text/vtt",
            "webvtt" to "text/vtt",
            "srt" to "application/x-subrip",
            "ttml" to "application/ttml+xml",
            "dfxp" to "application/ttml+xml",
            "xml" to "application/ttml+xml",
            "mp4" to "video/mp4",
            "m4a" to "audio/mp4",
            "mp3" to "audio/mpeg",
            "webm" to "video/webm",
            "mkv" to "video/x-matroska",
        )

        fun guessMimeType(config: SourceConfig): String? = when (config.type) {
            SourceType.Dash -> "application/dash+xml"
            SourceType.Hls -> "application/x-mpegURL"
            SourceType.Smooth -> "application/vnd.ms-sstr+xml"
            SourceType.Progressive -> guessMimeType(config.url)
        }

        fun guessMimeType(url: String?): String? {
            val path = url?.substringBefore('?')?.substringBefore('#') ?: return null
            return extensionMimeTypes[path.substringAfterLast('/').substringAfterLast('.', "").lowercase()]
        }
    }
}
