package com.bitmovin.player.api.media.thumbnail

import kotlinx.serialization.Serializable

/**
 * The WebVTT file that lists a source's thumbnails.
 */
@Serializable
data class ThumbnailTrack(val url: String)
