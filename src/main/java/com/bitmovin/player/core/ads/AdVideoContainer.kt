/*
 * Shows the ad player's video output in a SurfaceView inside an AspectRatioFrameLayout, and that
 * layout can be moved between container ViewGroups. Construction binds the surface and the event
 * handlers to the AdPlayer and attaches the layout to the initial container. dispose removes those
 * bindings and detaches the layout. The layout starts invisible and is shown, with a black
 * container background, when the first frame renders or the ad starts, resumes or seeks.
 */
package com.bitmovin.player.core.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.media3.ui.AspectRatioFrameLayout
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.player.AdPlayer

internal class AdVideoContainer(
    context: Context,
    private val videoAdPlayer: AdPlayer,
    adContainer: ViewGroup?
) : AdContainer, Disposable {

    private val listener = AdVideoPlayerListener()
    /**
     * setZOrderMediaOverlay keeps this surface above other media surfaces in the same window.
     */
    private val surfaceView = SurfaceView(context).apply {
        visibility = View.VISIBLE
        setZOrderMediaOverlay(true)
    }
    private val aspectRatioLayout = AspectRatioFrameLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        // It stays invisible until setAdVisible(true) runs.
        visibility = View.INVISIBLE
        setBackgroundColor(Color.BLACK)
    }

    private var adContainer: ViewGroup? = adContainer

    init {
        // The aspect-ratio layout becomes the surface's parent, so it sizes the surface to the
        // video's aspect ratio.
        AdViewUtils.attachView(aspectRatioLayout, surfaceView)
        videoAdPlayer.setSurface(surfaceView.holder)
        videoAdPlayer.addListener(listener)
        videoAdPlayer.on(PlayerEvent.RenderFirstFrame::class, ::onRenderFirstFrame)
        videoAdPlayer.on(PlayerEvent.VideoSizeChanged::class, ::onVideoSizeChanged)

        // The initial container goes through the same path used for later container changes.
        setAdContainer(adContainer)
    }

    private fun onRenderFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        setAdVisible(true)
    }

    private fun onVideoSizeChanged(event: PlayerEvent.VideoSizeChanged) {
        aspectRatioLayout.setAspectRatio(event.aspectRatio)
    }

    override fun dispose() {
        videoAdPlayer.removeListener(listener)
        videoAdPlayer.off(::onRenderFirstFrame)
        videoAdPlayer.off(::onVideoSizeChanged)
        // Passing null clears the old container's background and removes the layout from it.
        setAdContainer(null)

        aspectRatioLayout.removeAllViews()
    }

    override fun setAdContainer(viewGroup: ViewGroup?) {
        // Detaching from the previous container first keeps the layout to at most one parent.
        adContainer?.setBackgroundColor(Color.TRANSPARENT)
        adContainer?.removeView(aspectRatioLayout)

        adContainer = viewGroup
        viewGroup?.let { AdViewUtils.attachView(it, aspectRatioLayout) }
    }

    private fun setAdVisible(visible: Boolean) {
        // post queues the view changes on the layout's message queue, so they run on the UI
        // thread.
        aspectRatioLayout.post {
            if (visible) {
                // The container turns black behind the letterboxed video while the ad is visible.
                adContainer?.setBackgroundColor(Color.BLACK)
                aspectRatioLayout.visibility = View.VISIBLE
                surfaceView.visibility = View.VISIBLE
            } else {
                adContainer?.setBackgroundColor(Color.TRANSPARENT)
                aspectRatioLayout.visibility = View.INVISIBLE
                surfaceView.visibility = View.INVISIBLE
            }
        }
    }

    private inner class AdVideoPlayerListener : AdPlayerListener {
        override fun onAdStarted(adId: Double) {
            setAdVisible(true)
        }

        override fun onAdResumed() {
            setAdVisible(true)
        }

        override fun onAdSeeked(adId: Double) {
            setAdVisible(true)
        }
    }
}
