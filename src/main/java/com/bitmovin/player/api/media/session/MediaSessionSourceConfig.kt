package com.bitmovin.player.api.media.session

/**
 * Configuration for [MediaSession] broadcasting that is applied on a source to source basis.
 */
sealed interface MediaSessionSourceConfig {

    /**
     * Enables broadcasting of media info with metadata that will be displayed by the platform.
     */
    data class Enabled(val mediaMetadata: MediaMetadata) : MediaSessionSourceConfig
}
