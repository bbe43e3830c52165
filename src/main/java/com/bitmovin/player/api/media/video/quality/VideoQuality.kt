/*
 * A video Quality with bitrate, codec, frame rate and size, where equality compares all seven
 * fields.
 */
package com.bitmovin.player.api.media.video.quality

import com.bitmovin.player.api.media.Quality
import kotlinx.serialization.Serializable

@Serializable
data class VideoQuality(
    override val id: String,
    override val label: String?,
    val bitrate: Int,
    val codec: String?,
    val frameRate: Float,
    val width: Int,
    val height: Int,
) : Quality
