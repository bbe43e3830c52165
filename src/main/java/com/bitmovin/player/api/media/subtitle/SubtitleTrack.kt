/*
 * Describes one subtitle track as a data class. @JvmOverloads gives Java constructors that omit
 * trailing defaults.
 */
package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.TrackType
import kotlinx.serialization.Serializable

@Serializable
data class SubtitleTrack @JvmOverloads constructor(
    val url: String?,
    val label: String?,
    val id: String,
    val isDefault: Boolean,
    val language: String?,
    val mimeType: String? = null,
    val isForced: Boolean = false,
    val roles: List<MediaTrackRole> = emptyList(),
    val associatedLanguage: String? = null,
) {
    /**
     * Computed rather than a constructor property, so it is left out of equals, copy and
     * serialization. It always returns Text.
     */
    val type: TrackType
        get() = TrackType.Text
}
