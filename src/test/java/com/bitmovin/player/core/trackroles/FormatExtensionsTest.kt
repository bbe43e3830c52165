/*
 * Checks the Format extension functions of the track-roles package on formats built only from role
 * and selection flags: the roles they produce, with their order and scheme, the forced-subtitle
 * and special-role checks, and which media filters include the value 3.
 */
package com.bitmovin.player.core.trackroles

import com.bitmovin.media3.common.Format
import com.bitmovin.player.api.media.MediaFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FormatExtensionsTest {
    /**
     * Every field other than the two flag sets keeps the builder's default, so no width is set,
     * which is what hasWidth is checked against below.
     */
    private fun format(roleFlags: Int, selectionFlags: Int = 0) =
        Format.Builder().setRoleFlags(roleFlags).setSelectionFlags(selectionFlags).build()

    @Test
    fun roleFlagsMapToDashRolesInCheckOrderWithCaptionAndSubtitleOnce() {
        // Eight role bits are set but six roles come back, so the expected list fixes both which
        // bits share or lack a role and the order the roles are produced in, not the order the
        // bits are written here.
        val roles = format(0x2000 or 0x80 or 0x1000 or 0x40 or 0x8 or 0x1 or 0x800 or 0x100000).toMediaTrackRoles()

        assertEquals(
            listOf("main", "commentary", "caption", "subtitle", "forced-subtitle", "enhanced-audio-intelligibility"),
            roles.map { it.value },
        )
        assertTrue(roles.all { it.schemeIdUri == "urn:mpeg:dash:role:2011" })
        // A format whose only bit yields no DASH role gives an empty list, yet the same format
        // counts as having a special role in the next test.
        assertEquals(emptyList<Any>(), format(0x4000).toMediaTrackRoles())
    }

    @Test
    fun forcedSubtitlesSpecialRolesAndFilters() {
        assertTrue(format(0x100000).isForcedSubtitle())
        assertTrue(format(0, selectionFlags = 2).isForcedSubtitle())
        // A role bit together with selection flag 1 is not enough, while selection flag 2 alone
        // is.
        assertFalse(format(0x80, selectionFlags = 1).isForcedSubtitle())
        assertTrue(format(0x4000).hasSpecialRole())
        assertFalse(format(0).hasWidth())
        assertEquals(listOf(false, true, true), listOf(MediaFilter.Strict, MediaFilter.Loose, MediaFilter.None).map { it.includes(3) })
    }
}
