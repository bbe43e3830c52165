package com.bitmovin.player.api.media

/**
 * The kind of media a decoder is chosen for.
 */
enum class MediaType {
    Audio,
    Video,
}
