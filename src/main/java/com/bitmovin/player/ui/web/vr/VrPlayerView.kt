/*
 * Connects a Player to a GLSurfaceView that draws through a GlVrRenderer. When the renderer
 * reports a new SurfaceTexture, it is wrapped in a Surface and passed with the player to
 * VrPlayerBinder. Setting the player unbinds the old one, binds the new one and attaches the
 * renderer. Lifecycle callbacks pause the GL thread and resume it only while a player is set.
 */
package com.bitmovin.player.ui.web.vr

import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.view.Surface
import android.view.View
import com.bitmovin.player.api.Player
import com.bitmovin.player.core.internal.vr.GlVrRenderer
import com.bitmovin.player.ui.web.view.PlayerViewController

class VrPlayerView(
    private val glSurfaceView: GLSurfaceView,
    private val glVrRenderer: GlVrRenderer,
) : PlayerViewController {

    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    /**
     * Set after the first setRenderer call and never cleared, so a later player reuses the
     * renderer already attached.
     */
    private var rendererAttached = false

    override val isReady: Boolean = true

    override var player: Player?
        get() = glVrRenderer.player
        set(value) {
            if (value == player) {
                return
            }

            // The old player is unbound before the renderer switches, so it stops targeting the
            // current surface.
            player?.let { VrPlayerBinder.unbind(it) }

            if (value == null) {
                // Clearing the player pauses rendering, and attachRenderer below returns early
                // without a player, so the view stays paused.
                glSurfaceView.onPause()
            }

            glVrRenderer.player = value

            // surface is still null until the render listener first fires, and the listener binds
            // the player again once a texture exists.
            value?.let { VrPlayerBinder.bind(it, glVrRenderer, surface) }
            attachRenderer()
        }

    override val view: View
        get() = glSurfaceView

    init {
        glSurfaceView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        glSurfaceView.setEGLContextClientVersion(2)
        glSurfaceView.setPreserveEGLContextOnPause(true)
        // The old surface is released only after the player is rebound to the new one, so the
        // player is never left bound to a released surface.
        glVrRenderer.setRenderListener { tex ->
            val previousSurface = surface
            surfaceTexture = tex
            surface = Surface(tex)
            player?.let { VrPlayerBinder.bind(it, glVrRenderer, surface) }
            previousSurface?.release()
        }
    }

    private fun attachRenderer() {
        player ?: return
        // GLSurfaceView accepts a renderer only once.
        if (!rendererAttached) {
            glSurfaceView.setRenderer(glVrRenderer)
            rendererAttached = true
        }
        glSurfaceView.onResume()
    }

    override fun onStart() {
        attachRenderer()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        // Rendering stays paused until onStart calls attachRenderer, which resumes only if a
        // player is set.
        glSurfaceView.onPause()
    }

    override fun onDestroy() {
        player?.let { VrPlayerBinder.unbind(it) }
        glSurfaceView.onPause()
        glVrRenderer.release()
        surface?.release()
        surface = null
    }
}
