/*
 * Pauses and resumes the main content around ads by dispatching the play-when-ready flag to the
 * store, then pausing or resuming playback through PlaybackStateUtils.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.sourcestate.PlaybackStateUtils
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.action.PlayWhenReadyAction
import com.bitmovin.player.core.playback.PlaybackState

internal class PlaybackController(
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2
) : AdControls {
    override fun pause() {
        store.dispatch(PlayWhenReadyAction(false))
        PlaybackStateUtils.pausePlayback(store, eventEmitter, false)
    }

    override fun resume() {
        store.dispatch(PlayWhenReadyAction(true))
        // Resume still sets the flag but does not restart playback once the content has finished.
        if (store.playbackState.status.value != PlaybackState.Finished) {
            PlaybackStateUtils.resumePlayback(store, eventEmitter)
        }
    }
}
