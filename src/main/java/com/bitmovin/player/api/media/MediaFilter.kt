package com.bitmovin.player.api.media

/**
 * How strictly media is filtered: by how many of its properties it must have.
 */
enum class MediaFilter {
    Strict,
    Loose,
    None,
}
