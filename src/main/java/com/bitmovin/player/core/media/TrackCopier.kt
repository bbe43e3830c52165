/*
 * Builds copies of audio and subtitle tracks where each property can be replaced by a named
 * argument and every other property defaults to the original track's value, much like a data class
 * copy.
 */
package com.bitmovin.player.core.media

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

internal object TrackCopier {
    /**
     * Example: copyAudioTrack(track, label = "Main") returns a new track equal to the given one
     * except for its label; calling it with only the track reproduces all eight properties.
     */
    fun copyAudioTrack(
        track: AudioTrack,
        url: String? = track.url,
        label: String? = track.label,
        id: String = track.id,
        isDefault: Boolean = track.isDefault,
        roles: List<MediaTrackRole> = track.roles,
        language: String? = track.language,
        associatedLanguage: String? = track.associatedLanguage,
        qualities: List<AudioQuality> = track.qualities,
    ) = AudioTrack(
        url = url,
        label = label,
        id = id,
        isDefault = isDefault,
        language = language,
        roles = roles,
        associatedLanguage = associatedLanguage,
        qualities = qualities
    )

    /**
     * Follows the same pattern for subtitles, adding mimeType and isForced, which the audio copy
     * does not have; for example, passing isForced = true changes only that flag.
     */
    fun copySubtitleTrack(
        track: SubtitleTrack,
        url: String? = track.url,
        label: String? = track.label,
        id: String = track.id,
        isDefault: Boolean = track.isDefault,
        roles: List<MediaTrackRole> = track.roles,
        language: String? = track.language,
        mimeType: String? = track.mimeType,
        isForced: Boolean = track.isForced,
        associatedLanguage: String? = track.associatedLanguage
    ) = SubtitleTrack(
        url = url,
        mimeType = mimeType,
        label = label,
        id = id,
        isDefault = isDefault,
        language = language,
        isForced = isForced,
        roles = roles,
        associatedLanguage = associatedLanguage
    )
}
