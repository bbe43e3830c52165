package com.bitmovin.player.core.util

/**
 * MIME types of the files that the player loads by URL.
 */
internal object MimeTypeUtil {
    /**
     * Tells a subtitle file's MIME type by the extension of its URL's path; null when the
     * extension is unknown.
     */
    object MimeTypeGuesser {
        private val subtitleTypes = mapOf(
            "vtt" to "text/vtt",
            "webvtt" to "text/vtt",
            "srt" to "application/x-subrip",
            "ttml" to "application/ttml+xml",
            "dfxp" to "application/ttml+xml",
            "xml" to "application/ttml+xml",
        )

        fun guess(url: String?): String? {
            val path = url?.substringBefore('?')?.substringBefore('#') ?: return null
            return subtitleTypes[path.substringAfterLast('/').substringAfterLast('.', "").lowercase()]
        }
    }
}
