package com.bitmovin.player.api.media

/**
 * A role of a track, as a value of a role scheme such as DASH's.
 */
data class MediaTrackRole(
    val schemeIdUri: String,
    val value: String,
)
