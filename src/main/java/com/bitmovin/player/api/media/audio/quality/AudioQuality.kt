/*
 * An audio Quality with bitrate and nullable codec, where equality compares all four fields.
 */
package com.bitmovin.player.api.media.audio.quality

import com.bitmovin.player.api.media.Quality
import kotlinx.serialization.Serializable

@Serializable
data class AudioQuality(
    override val id: String,
    override val label: String?,
    val bitrate: Int,
    val codec: String?,
) : Quality
