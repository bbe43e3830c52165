/*
 * Reacts to playback status changes in the player store by driving the active playback service and
 * emitting player events. Each status collected on the main scope passes through
 * processPlaybackUpdate, which compares it with the previously seen status to decide stall and
 * playing events. Commands go to the cast service while casting is active and to the local one
 * otherwise; dispose stops the collection.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.timeline.PlaybackTimeTranslator
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.state.CastState as CastState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PlaybackStateController(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2,
    private val localPlaybackService: PlaybackService,
    private val castPlaybackService: PlaybackService?,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
) : Disposable {
    private val scope: CoroutineScope = coroutineScope.createMainScope()
    private var lastPlaybackState: PlaybackState = store.playbackState.status.value
    private var wasPlayingBeforeStall: Boolean = false

    init {
        lastPlaybackState = store.playbackState.status.value
        store.playbackState
            .status
            .flow
            .onEach(::processPlaybackUpdate)
            .launchIn(scope)
    }

    private fun processPlaybackUpdate(newState: PlaybackState) {
        // Refreshes the time translator from the store on every status change, including Initial.
        playbackTimeTranslator.syncFromStore()
        when (newState) {
            PlaybackState.Initial -> Unit
            PlaybackState.Paused -> handlePaused()
            PlaybackState.Play -> handlePlay()
            PlaybackState.Stalled -> handleStalled()
            PlaybackState.Playing -> handlePlaying()
            PlaybackState.Finished -> handlePlaybackFinished()
        }

        // Stored after handling so handlers see the previous status.
        lastPlaybackState = newState
    }

    private fun handlePlaybackFinished() {
        currentPlaybackService.pause()

        eventEmitter.emit(PlayerEvent.PlaybackFinished())

        // Casting adds a cast-specific finish event after the general one.
        if (isCastActive()) {
            eventEmitter.emit(PlayerEvent.CastPlaybackFinished())
        }
    }

    private fun handlePaused() {
        // Leaving a stall into pause still ends the stall; the service is not paused while a seek
        // is in progress.
        if (lastPlaybackState == PlaybackState.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())
        }
        if (!store.playbackState.isSeeking.value) {
            currentPlaybackService.pause()
        }
    }

    private fun handlePlay() {
        currentPlaybackService.play()
    }

    private fun handlePlaying() {
        currentPlaybackService.play()

        // After a stall, Playing is re-emitted only if playback was not running before it: Play
        // then Stalled then Playing emits Playing, while Playing then Stalled then Playing emits
        // only StallEnded.
        if (lastPlaybackState == PlaybackState.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())

            when (wasPlayingBeforeStall) {
                true -> Unit
                false -> {
                    eventEmitter.emit(PlayerEvent.Playing(currentTime))
                    if (isCastActive()) {
                        eventEmitter.emit(PlayerEvent.CastPlaying())
                    }
                }
            }
        } else {
            eventEmitter.emit(PlayerEvent.Playing(currentTime))
            if (isCastActive()) {
                eventEmitter.emit(PlayerEvent.CastPlaying())
            }
        }
    }

    private fun handleStalled() {
        // Remembers whether the stall interrupted active playback, for handlePlaying.
        wasPlayingBeforeStall = lastPlaybackState == PlaybackState.Playing
        eventEmitter.emit(PlayerEvent.StallStarted())
    }

    private fun isCastActive() = CastState2.isCasting(store.playerState.castState.value)

    private val currentTime: Double
        get() = store.playbackState.currentTime.value

    private val currentPlaybackService: PlaybackService
        get() = when {
            isCastActive() -> castPlaybackService!!
            else -> localPlaybackService
        }

    /**
     * Cancelling the scope stops status collection; later store changes are ignored.
     */
    override fun dispose() {
        scope.cancel()
    }
}
