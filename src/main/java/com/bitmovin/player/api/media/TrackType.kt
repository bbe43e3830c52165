package com.bitmovin.player.api.media

/**
 * The kind of media that a track holds.
 */
enum class TrackType {
    Text,
}
