/*
 * Describes one audio track as a data class, so equals and copy cover all eight fields. roles,
 * associatedLanguage and qualities have defaults.
 */
package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.Serializable

@Serializable
data class AudioTrack(
    val url: String?,
    val label: String?,
    val id: String,
    val isDefault: Boolean,
    val language: String?,
    val roles: List<MediaTrackRole> = emptyList(),
    val associatedLanguage: String? = null,
    val qualities: List<AudioQuality> = emptyList(),
)
