package com.bitmovin.player.ui.web.ads

import android.view.View
import androidx.core.view.isVisible
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.on

/**
 * Controller to handle the visibility of the first frame view.
 *
 * [player] to control and listen to
 * [targetView] optional target that will be shown or hidden upon currently reached first frame or
 * playhead.
 * [hideFirstFrameProvider] closure to determine if the first frame view should be hidden.
 */
internal class FirstFrameController(
    player: Player?,
    private val targetView: View?,
    private val hideFirstFrameProvider: () -> Boolean,
) {
    private var player: Player? = player

    // true once the player is ready or after a seek or time shift; cleared on reset.
    private var playbackStarted = false

    init {
        targetView?.isVisible = false
        setPlayer(player)
    }

    fun setPlayer(newPlayer: Player?) {
        player?.let {
            detachListeners(it)
        }
        // The view starts hidden and the flag cleared for every new player, including null.
        reset()
        newPlayer?.let {
            attachListeners(it)
        }
        // Assigned after attaching because onTimeChanged reads this field, not the event source.
        player = newPlayer
    }

    private fun attachListeners(player: Player) {
        player.on<SourceEvent.Load>(::onSourceLoad)
        player.on<PlayerEvent.RenderFirstFrame>(::onRenderFirstFrame)
        player.on<PlayerEvent.TimeChanged>(::onTimeChanged)
        player.on<PlayerEvent.Ready>(::onReady)
        player.on<PlayerEvent.Seeked>(::onSeeked)
        player.on<PlayerEvent.TimeShifted>(::onTimeShifted)
    }

    private fun detachListeners(player: Player) {
        player.off(::onSourceLoad)
        player.off(::onRenderFirstFrame)
        player.off(::onTimeChanged)
        player.off(::onReady)
        player.off(::onSeeked)
        player.off(::onTimeShifted)
    }

    private fun onSourceLoad(event: SourceEvent.Load) {
        // A new source hides the view again until it renders or plays.
        playbackStarted = false
        targetView?.isVisible = false
    }

    private fun onRenderFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        // The view appears here only when hideFirstFrameProvider returns false. A later
        // TimeChanged can still show it.
        showTargetViewIfNeeded()
    }

    private fun onReady(event: PlayerEvent.Ready) {
        playbackStarted = true
    }

    private fun onSeeked(event: PlayerEvent.Seeked) {
        playbackStarted = true
    }

    private fun onTimeShifted(event: PlayerEvent.TimeShifted) {
        playbackStarted = true
    }

    /**
     * Shows the targetView once playback has started or the player is playing without stalling,
     * without consulting [hideFirstFrameProvider].
     */
    private fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        val player = player ?: return
        // A stalled player is not counted as playing.
        val isPlaying = player.isPlaying && !player.isStalled
        // Before Ready, Seeked or TimeShifted, the view only appears while the player is actually
        // playing.
        if (!playbackStarted && !isPlaying) return
        targetView?.isVisible = true
    }

    private fun reset() {
        playbackStarted = false
        targetView?.isVisible = false
    }

    private fun showTargetViewIfNeeded() {
        if (!hideFirstFrameProvider()) {
            targetView?.isVisible = true
        }
    }
}
