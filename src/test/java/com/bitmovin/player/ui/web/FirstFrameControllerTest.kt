/*
 * Checks that FirstFrameController shows its view once per source: the view starts GONE, turns
 * VISIBLE on the first rendered frame, and is hidden again when another source loads. The lambda
 * passed in is read as a hide-first-frame flag; while it returns true, a rendered frame and a time
 * change alone leave the view hidden, and it appears only on a time change after Ready.
 */
package com.bitmovin.player.ui.web

import android.view.View
import com.bitmovin.player.TestPlayer
import com.bitmovin.player.TestSource
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.ui.web.ads.FirstFrameController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirstFrameControllerTest {
    @Test
    fun theFirstFrameShowsOncePerSource() {
        val player = TestPlayer()
        val view = View(RuntimeEnvironment.getApplication())
        // The lambda reads this variable at each event, so changing it later takes effect without
        // a new controller.
        var hideFirstFrame = false
        FirstFrameController(player, view) { hideFirstFrame }
        assertEquals(View.GONE, view.visibility)

        player.emitter.emit(PlayerEvent.RenderFirstFrame())
        assertEquals(View.VISIBLE, view.visibility)

        // the next source hides it until its own first frame, which the provider may hold back
        player.emitter.emit(SourceEvent.Load(TestSource(SourceConfig.fromUrl("https://127.0.0.1/b.mp4"))))
        assertEquals(View.GONE, view.visibility)
        hideFirstFrame = true
        player.emitter.emit(PlayerEvent.RenderFirstFrame())
        player.emitter.emit(PlayerEvent.TimeChanged(0.1))
        // The rendered frame came while the flag was true, so the view waits for playback to be
        // ready.
        assertEquals("not before playback starts", View.GONE, view.visibility)
        player.emitter.emit(PlayerEvent.Ready())
        player.emitter.emit(PlayerEvent.TimeChanged(0.2))
        assertEquals(View.VISIBLE, view.visibility)
    }
}
