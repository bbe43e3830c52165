/*
 * Controls content playback on the ExoPlayer adapter. Play and pause toggle playWhenReady, while
 * seeks and time shifts go to the seek handler or the time shifter after any Finished state in the
 * store is cleared. The class also tracks the playback speed and a running total of dropped
 * frames, and it forwards first-frame, dropped-frame and video-size callbacks as player events. A
 * DvrWindowExceeded event either jumps to the live edge at once, if content is playing, or marks
 * the jump as pending for the next play. Listeners and the event subscription are added in init
 * and stay attached until dispose.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.media3.common.Player
import com.bitmovin.media3.common.VideoSize
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.api.playlist.SeekTarget
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.util.TimeConverter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.PlaybackStateUtils
import com.bitmovin.player.core.timeline.SeekHandler2
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.PlaybackStateUtil
import kotlinx.coroutines.cancel

internal class PlaybackServiceImpl(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2,
    private val configService: ConfigService,
    private val exoPlayer: ExoPlayerAdapter,
    private val sourceProvider: SourceProvider,
    private val timeShiftService: TimeShifter,
    private val seekService: SeekHandler2
) : PlaybackService {

    /**
     * Created on construction; its only use here is being cancelled in dispose.
     */
    private val scope = coroutineScope.createMainScope()
    /**
     * Cached value returned by getPlaybackSpeed; the player's own parameters are not read back.
     */
    private var playbackSpeed = PLAYBACK_SPEED_DEFAULT
    /**
     * Running total over all dropped-frame callbacks; it is cleared only by resetState.
     */
    private var droppedVideoFrames = 0

    // Set when the DVR window was exceeded while not playing; the next play() then jumps to the live edge.
    private var pendingResume = false
    private var dvrWindowExceeded = false
    /**
     * Set by dispose so that a DVR event delivered afterwards is ignored.
     */
    private var disposed = false

    private val playerListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            eventEmitter.emit(PlayerEvent.RenderFirstFrame())
        }
    }

    private val analyticsListener = object : AnalyticsListener {
        // droppedFrames is the count for this report and is added to the total. The event carries
        // the elapsed time converted from milliseconds to seconds.
        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
            droppedVideoFrames += droppedFrames

            eventEmitter.emit(
                PlayerEvent.DroppedVideoFrames(
                    droppedFrames,
                    TimeConverter.millisecondsToSeconds(elapsedMs)
                )
            )
        }

        // VideoSize.UNKNOWN produces no event. Otherwise the ratio is width × pixel ratio /
        // height, for example 1440 × (4/3) / 1080 ≈ 1.78, and a zero height gives 1.
        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            val playbackPixelAspectRatio = videoSize.takeUnless { it == VideoSize.UNKNOWN }?.let {
                if (it.height == 0) 1f else (it.width * it.pixelWidthHeightRatio / it.height)
            }
            if (playbackPixelAspectRatio != null) {
                eventEmitter.emit(
                    PlayerEvent.VideoSizeChanged(
                        videoSize.width,
                        videoSize.height,
                        playbackPixelAspectRatio,
                    )
                )
            }
        }
    }

    /**
     * Subscribes to DVR events before clearing state and attaching both listeners to the player.
     */
    init {
        eventEmitter.on(PlayerEvent.DvrWindowExceeded::class, ::onDvrWindowExceeded)
        resetState()
        exoPlayer.addListener(playerListener)
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    private fun resetState() {
        droppedVideoFrames = 0
        pendingResume = false
        dvrWindowExceeded = false
    }

    override fun setSeekMode(value: SeekMode) {
        exoPlayer.setSeekParameters(value.toSeekParameters())
    }

    override fun isLive() = exoPlayer.isCurrentMediaItemLive()

    override fun getPlaybackSpeed(): Float = playbackSpeed

    /**
     * A zero or negative speed is ignored, so the previous speed stays in place. withSpeed
     * replaces only the speed in the current playback parameters.
     */
    override fun setPlaybackSpeed(speed: Float) {
        if (speed <= 0f) {
            return
        }

        playbackSpeed = speed
        exoPlayer.playbackParameters = exoPlayer.playbackParameters.withSpeed(speed)
    }

    override fun getDroppedVideoFrames() = droppedVideoFrames

    /**
     * playWhenReady is set first, so the pending live-edge shift takes place with playback already
     * requested.
     */
    override fun play() {
        exoPlayer.playWhenReady = true

        if (pendingResume) {
            seekToLive()
        }
    }

    override fun pause() {
        exoPlayer.playWhenReady = false
    }

    /**
     * Any explicit time shift cancels a pending live-edge jump, so a later play no longer moves
     * the position.
     */
    override fun timeShiftInternal(targetTime: Double, keepPlaybackState: Boolean) {
        timeShiftService.timeShift(targetTime, keepPlaybackState, null)
        pendingResume = false
    }

    /**
     * Clearing Finished before seeking lets the store leave that state when playback moves back
     * into the source.
     */
    private fun seekWithinSource(source: Source2?, time: Double, keepPlaybackState: Boolean) {
        if (getPlaybackState() == PlaybackState.Finished) {
            PlaybackStateUtils.resetFinishedState(store)
        }

        seekService.seekTo(source, time, keepPlaybackState)
    }

    /**
     * Both seek and seekToPosition always target the primary source.
     */
    override fun seekToPosition(position: Double, keepPlaybackState: Boolean) {
        seekWithinSource(sourceProvider.getPrimarySource(), position, keepPlaybackState)
    }

    override fun timeShift(position: Double) {
        timeShiftInternal(position, true)
    }

    override fun seek(position: Double) {
        seekToPosition(position, true)
    }

    override fun seekToSource(to: Source2, position: Double) {
        seekWithinSource(to, position, true)
    }

    /**
     * Live targets go through the time shifter and non-live targets through the seek handler; both
     * keep the current playback state.
     */
    override fun seekToSourceTarget(to: Source2, target: SeekTarget) {
        if (getPlaybackState() == PlaybackState.Finished) {
            PlaybackStateUtils.resetFinishedState(store)
        }

        if (to.isLive()) {
            timeShiftService.timeShift(to, target, true, null)
        } else {
            seekService.seekTo(to, target, true)
        }
    }

    private fun getPlaybackState(): PlaybackState = store.playbackState.status.value

    /**
     * Clears the flag and shifts to 0.0. The shift goes through timeShiftInternal, which clears
     * the flag again.
     */
    private fun seekToLive() {
        pendingResume = false
        timeShift(0.0)
    }

    /**
     * Always marks the jump as pending. If content is already playing, seekToLive runs at once and
     * clears the flag; otherwise the jump waits for play().
     */
    private fun onDvrWindowExceeded(dvrWindowExceeded: PlayerEvent.DvrWindowExceeded) {
        if (disposed) {
            return
        }

        pendingResume = true

        if (PlaybackStateUtil.isPlaying(getPlaybackState())) {
            seekToLive()
        }
    }

    /**
     * LastSource restarts from the last source, and every other mode restarts from the first. With
     * an empty source list, first() or last() throws. The seek does not keep the playback state,
     * and play is requested right after it.
     */
    override fun replay() {
        val replaySource = when (configService.getPlaylistOptions().replayMode) {
            ReplayMode.LastSource -> sourceProvider.getSources().last()
            else -> sourceProvider.getSources().first()
        }

        seekService.seekTo(replaySource, 0.0, false)
        PlaybackStateUtils.play(store, eventEmitter)
    }

    /**
     * Detaches everything that init attached. disposed is set last, and from then on
     * onDvrWindowExceeded returns early.
     */
    override fun dispose() {
        scope.cancel()
        eventEmitter.off(::onDvrWindowExceeded)
        exoPlayer.removeListener(playerListener)
        exoPlayer.removeAnalyticsListener(analyticsListener)
        disposed = true
    }

    companion object {
        /**
         * Normal speed, used until setPlaybackSpeed stores a positive value.
         */
        private const val PLAYBACK_SPEED_DEFAULT = 1.0f
    }
}
