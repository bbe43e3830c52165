package com.bitmovin.player.api.media

import kotlinx.serialization.Serializable

/**
 * A role of a track, as a value of a role scheme such as DASH's.
 */
@Serializable
data class MediaTrackRole(
    val schemeIdUri: String,
    val value: String,
)
