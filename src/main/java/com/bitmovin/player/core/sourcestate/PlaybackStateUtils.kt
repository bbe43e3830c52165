package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.PlaybackStateUtil
import com.bitmovin.player.core.sourcestate.action.PlaybackStateAction

/**
 * Changes of the playlist's playback state that the app asks for; the playback state controller
 * hands them on to the playback service.
 */
internal object PlaybackStateUtils {
    /**
     * Playback goes to Play, announced with a Play event; nothing happens while it plays already.
     */
    fun play(store: PlayerStore, eventEmitter: EventEmitter) {
        if (PlaybackStateUtil.isPlaying(store.playbackState.status.value)) return
        store.dispatch(PlaybackStateAction(PlaybackState.Play))
        eventEmitter.emit(PlayerEvent.Play())
    }

    /**
     * Playback goes to Paused, announced with a Paused event when asked for; nothing happens while
     * it does not play.
     */
    fun pausePlayback(store: PlayerStore, eventEmitter: EventEmitter, emitPausedEvent: Boolean) {
        if (!PlaybackStateUtil.isPlaying(store.playbackState.status.value)) return
        store.dispatch(PlaybackStateAction(PlaybackState.Paused))
        if (emitPausedEvent) {
            eventEmitter.emit(PlayerEvent.Paused())
        }
    }

    /**
     * The app's pause: playback goes to Paused, announced with a Paused event unless [silent].
     */
    fun pause(store: PlayerStore, eventEmitter: EventEmitter, silent: Boolean) =
        pausePlayback(store, eventEmitter, emitPausedEvent = !silent)

    /**
     * Playback plays on, as [play] does.
     */
    fun resumePlayback(store: PlayerStore, eventEmitter: EventEmitter) = play(store, eventEmitter)

    /**
     * A finished playlist goes back to Paused, so that it plays on from where it is sought to.
     */
    fun resetFinishedState(store: PlayerStore) {
        if (store.playbackState.status.value == PlaybackState.Finished) {
            store.dispatch(PlaybackStateAction(PlaybackState.Paused))
        }
    }
}
