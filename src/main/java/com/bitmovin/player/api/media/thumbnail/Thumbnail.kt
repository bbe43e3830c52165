package com.bitmovin.player.api.media.thumbnail

import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A thumbnail of the time range from start to end (seconds): the image at uri, or the part of it at
 * x, y with the given size for a sprite.
 */
@Serializable
data class Thumbnail(
    val start: Double,
    val end: Double,
    val text: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    @Contextual val uri: Uri,
)
