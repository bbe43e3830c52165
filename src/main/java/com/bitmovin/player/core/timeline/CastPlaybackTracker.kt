/*
 * Serves playback times from the latest PlayerState cast event. The constructor subscribes to
 * those events, each event overwrites the current time and the start time, and dispose
 * unsubscribes. The seekable end is the start absolute time for live streams that report one and 0
 * otherwise. The live edge is always 0.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.event.PrivateCastEvent

internal class CastPlaybackTracker(private val castMessagingService: CastPlayback) : PlaybackTimeSource {

    private var startAbsoluteTime = 0.0
    private var currentTime = 0.0

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    override fun getCurrentTime() = currentTime

    override fun getLiveEdgeTime() = 0.0

    override fun getSeekableEndTime() = startAbsoluteTime

    override fun dispose() {
        castMessagingService.unsubscribe(::onPlayerState)
    }

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        val playerState = event.playerState

        // A live state without a start time, or any non-live state, resets the value to 0.
        startAbsoluteTime = if (playerState.isLive && playerState.startAbsoluteTime != null) {
            playerState.startAbsoluteTime
        } else {
            0.0
        }

        currentTime = playerState.currentTime
    }
}
