/*
 * Converts subtitle tracks into Cast text MediaTracks, numbering them by list position. Each
 * track's roles are mapped onto lowercase Cast role names, and a forced track gains a
 * forced-subtitle role first.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.media.MediaTrackRoleType
import com.bitmovin.player.core.util.MimeTypeUtil.MimeTypeGuesser
import com.google.android.gms.cast.MediaTrack

internal fun SubtitleTrack.toMediaTrack(id: Long): MediaTrack {
    val builder = MediaTrack.Builder(
        /* identifier = */ id,
        /* type = */ MediaTrack.TYPE_TEXT,
    )
    builder.setName(label)
    builder.setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
    // The track URL doubles as the Cast content id.
    builder.setContentId(url)
    builder.setLanguage(language)
    builder.setRoles(getTrackRoleNames(this))
    // Without an explicit MIME type, one is guessed from the URL.
    val type = mimeType ?: MimeTypeGuesser.guessMimeType(url)
    builder.setContentType(type)
    return builder.build()
}

private fun getTrackRoleNames(track: SubtitleTrack): List<String> {
    // The extra role is added to a new list, so the track's own roles stay unchanged.
    val roles = track.roles.let { currentRoles ->
        if (track.isForced && currentRoles.none { it.value == MediaTrackRoleType.ForcedSubtitle.value }) {
            // A forced track gets a forced-subtitle role if it does not have one yet.
            currentRoles + MediaTrackRole("", MediaTrackRoleType.ForcedSubtitle.value)
        } else {
            currentRoles
        }
    }
    // A role whose value matches none of the known types is dropped rather than passed through.
    return roles.mapNotNull { role ->
        when (role.value) {
            MediaTrackRoleType.Main.value -> "main"
            MediaTrackRoleType.Alternate.value -> "alternate"
            MediaTrackRoleType.Supplementary.value -> "supplementary"
            MediaTrackRoleType.Commentary.value -> "commentary"
            MediaTrackRoleType.Dub.value -> "dub"
            MediaTrackRoleType.Emergency.value -> "emergency"
            MediaTrackRoleType.Caption.value -> "caption"
            MediaTrackRoleType.Subtitle.value -> "subtitle"
            MediaTrackRoleType.Sign.value -> "sign"
            MediaTrackRoleType.Description.value -> "description"
            MediaTrackRoleType.ForcedSubtitle.value -> "forced_subtitle"
            else -> null
        }
    }
}

internal fun List<SubtitleTrack>.toMediaTracks(): List<MediaTrack> {
    // Ids follow list order, so three tracks get ids 0, 1 and 2, and reordering the list changes
    // each track's id.
    return mapIndexed { index, subtitleTrack ->
        subtitleTrack.toMediaTrack(index.toLong())
    }
}
