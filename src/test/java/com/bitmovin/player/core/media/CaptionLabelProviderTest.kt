/*
 * Checks which label CaptionLabelProvider gives each caption format, using one provider fed five
 * formats in order.
 */
package com.bitmovin.player.core.media

import com.bitmovin.media3.common.Format
import org.junit.Assert.assertEquals
import org.junit.Test

class CaptionLabelProviderTest {
    @Test
    fun aFormatIsLabelledByItsLabelElseLanguageElseTheNextCaptionNumberAndKeepsItsLabel() {
        val provider = CaptionLabelProvider()
        val labels = listOf(
            Format.Builder().setId("a").setLabel("English").setLanguage("en").build(),
            Format.Builder().setId("b").setLanguage("de").build(),
            Format.Builder().setId("c").build(),
            Format.Builder().setId("d").build(),
            Format.Builder().setId("c").setLabel("Later").build(),
        ).map(provider::labelOf)

        // Format c gets CC1 and d gets CC2 in the order they are first seen; the later c keeps CC1
        // even though it now has a label of its own.
        assertEquals(listOf("English", "de", "Captions (CC1)", "Captions (CC2)", "Captions (CC1)"), labels)
    }
}
