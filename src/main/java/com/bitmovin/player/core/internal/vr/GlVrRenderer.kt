package com.bitmovin.player.core.internal.vr

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.vr.VrRenderer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Renders the 360° video of [player] on a GL surface: the player decodes into the texture that
 * this renderer makes when its surface is created, and each frame takes the newest image.
 */
class GlVrRenderer : GLSurfaceView.Renderer, VrRenderer {
    var player: Player? = null
    private var renderListener: ((SurfaceTexture) -> Unit)? = null
    private var surfaceTexture: SurfaceTexture? = null

    /**
     * [listener] gets the video texture once the GL surface has made it.
     */
    fun setRenderListener(listener: (SurfaceTexture) -> Unit) {
        renderListener = listener
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        surfaceTexture?.release()
        surfaceTexture = SurfaceTexture(textures[0]).also { renderListener?.invoke(it) }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        surfaceTexture?.updateTexImage()
    }

    fun release() {
        surfaceTexture?.release()
        surfaceTexture = null
    }
}
