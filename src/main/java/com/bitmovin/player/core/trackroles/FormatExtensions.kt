/*
 * Turns a media3 Format's role and selection bit flags into player track roles and small yes-or-no
 * checks. It also counts matched properties against a MediaFilter threshold and reads the
 * interstitial custom-data id.
 */
package com.bitmovin.player.core.trackroles

import com.bitmovin.media3.common.Format
import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.core.customdata.InterstitialCustomData
import com.bitmovin.player.core.flags.MediaFlags
import com.bitmovin.player.core.media.MediaTrackRoleType

private const val DASH_ROLE_SCHEME = "urn:mpeg:dash:role:2011"

/**
 * Strict needs at least 4 matched properties and Loose at least 3, while None always passes. For
 * example, 3 passes Loose but fails Strict.
 */
internal fun MediaFilter.includes(properties: Int) = when (this) {
    MediaFilter.Strict -> properties >= 4
    MediaFilter.Loose -> properties >= 3
    MediaFilter.None -> true
}

/**
 * The safe cast gives null when customData is null or of any other type.
 */
private fun Format.customDataOf(): InterstitialCustomData? = customData as? InterstitialCustomData

/**
 * Each set bit adds one role under the DASH role scheme, in the fixed order below. Several bits
 * can share one role, and that role is added only once. A roleFlags of 0 gives an empty list, and
 * 0x41 gives [Main, Caption].
 */
internal fun Format.toMediaTrackRoles(): List<MediaTrackRole> {
    val role = mutableListOf<MediaTrackRole>()

    if ((roleFlags and 1) != 0) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Main.value))
    }
    if ((roleFlags and 2) != 0) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Alternate.value))
    }
    if ((roleFlags and 4) != 0) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Supplementary.value))
    }
    if ((roleFlags and 8) != 0) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Commentary.value))
    }
    if ((roleFlags and 0x10) != 0) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Dub.value))
    }
    if ((roleFlags and 0x20) != 0) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Emergency.value))
    }
    if ((roleFlags and 0x40) != 0 ||
        (roleFlags and 0x400) != 0 ||
        (roleFlags and 0x1000) != 0
    ) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Caption.value))
    }
    if ((roleFlags and 0x80) != 0 ||
        (roleFlags and 0x2000) != 0
    ) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Subtitle.value))
    }
    if ((roleFlags and 0x100) != 0) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Sign.value))
    }
    if ((roleFlags and 0x200) != 0) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.Description.value))
    }
    if ((roleFlags and 0x100000) != 0) {
        role.add(MediaTrackRole(DASH_ROLE_SCHEME, MediaTrackRoleType.ForcedSubtitle.value))
    }
    if ((roleFlags and 0x800) != 0) {
        role.add(
            MediaTrackRole(
                DASH_ROLE_SCHEME,
                MediaTrackRoleType.EnhancedAudioIntelligibility.value,
            ),
        )
    }

    // Returns a read-only copy of the list that was built.
    return role.toList()
}

/**
 * True if either the 1048576 (0x100000) role bit, the same bit as ForcedSubtitle above, or
 * selection bit 2 is set, as judged by MediaFlags.hasFlag.
 */
internal fun Format.isForcedSubtitle(): Boolean = MediaFlags.hasFlag(roleFlags, 1048576) ||
    MediaFlags.hasFlag(selectionFlags, 2)

internal fun Format.hasSpecialRole(): Boolean = MediaFlags.hasFlag(roleFlags, 16384)

/**
 * Format.NO_VALUE is media3's marker for a field with no value.
 */
internal fun Format.hasWidth(): Boolean = width != Format.NO_VALUE

/**
 * Null when customData is not InterstitialCustomData or when it reports no id.
 */
internal fun Format.getCustomDataId(): String? = customDataOf()?.customDataId()
