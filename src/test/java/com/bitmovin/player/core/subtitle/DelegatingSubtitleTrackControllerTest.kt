/*
 * Checks that DelegatingSubtitleTrackController forwards cueEnter and cueExit only to the delegate
 * most recently set, and drops them while there is none.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import org.junit.Assert.assertEquals
import org.junit.Test

class DelegatingSubtitleTrackControllerTest {
    private val calls = mutableListOf<String>()

    /**
     * Each delegate records its name and the kind of call, so the list shows which delegate
     * received what.
     */
    private fun delegate(name: String) = object : SubtitleTrackController {
        override fun cueEnter(cue: Cue) {
            calls.add("$name enter")
        }

        override fun cueExit(cue: Cue) {
            calls.add("$name exit")
        }
    }

    @Test
    fun cuesGoToTheDelegateItWasLastToldAndToNoneWithoutOne() {
        val controller = DelegatingSubtitleTrackController()
        val cue = Cue()

        // With no delegate set yet, this call is dropped.
        controller.cueEnter(cue)
        controller.setDelegate(delegate("a"))
        controller.cueEnter(cue)
        controller.setDelegate(delegate("b"))
        controller.cueExit(cue)
        controller.setDelegate(null)
        controller.cueExit(cue)

        // Four calls produce only two records: the calls made before any delegate and after null
        // was set were dropped.
        assertEquals(listOf("a enter", "b exit"), calls)
    }
}
