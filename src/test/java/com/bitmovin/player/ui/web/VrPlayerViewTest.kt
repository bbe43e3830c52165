/*
 * Checks that VrPlayerView keeps its GlVrRenderer bound to whichever player it is given:
 * VrPlayerBinder maps the current player to the renderer and the renderer's player is set, a
 * replaced player loses its binding, and onDestroy removes the last remaining one.
 */
package com.bitmovin.player.ui.web

import android.opengl.GLSurfaceView
import com.bitmovin.player.TestPlayer
import com.bitmovin.player.core.internal.vr.GlVrRenderer
import com.bitmovin.player.ui.web.vr.VrPlayerBinder
import com.bitmovin.player.ui.web.vr.VrPlayerView
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VrPlayerViewTest {
    @Test
    fun theRendererFollowsThePlayerOfTheView() {
        val renderer = GlVrRenderer()
        val view = VrPlayerView(GLSurfaceView(RuntimeEnvironment.getApplication()), renderer)
        val first = TestPlayer()
        val second = TestPlayer()
        view.player = first
        assertSame(renderer, VrPlayerBinder.rendererOf(first))
        assertSame(first, renderer.player)

        view.player = second
        // Assigning the second player unbinds the first before binding the new one.
        assertNull(VrPlayerBinder.rendererOf(first))
        assertSame(renderer, VrPlayerBinder.rendererOf(second))

        view.onDestroy()
        assertNull(VrPlayerBinder.rendererOf(second))
    }
}
