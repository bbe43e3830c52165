package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.sourcestate.PlayerStore

/**
 * The playlist's subtitle service: each cue it is told of is announced as a CueEnter or CueExit
 * event of the player.
 */
internal class SubtitleCue(
    private val playerStore: PlayerStore,
    private val eventEmitter: EventEmitter2,
    private val exoPlayerAdapter: ExoPlayerAdapter,
) : SubtitleDefaults, SubtitleTrackController {
    override fun cueEnter(cue: Cue) {
        eventEmitter.emit(PlayerEvent.CueEnter(cue))
    }

    override fun cueExit(cue: Cue) {
        eventEmitter.emit(PlayerEvent.CueExit(cue))
    }

    override fun dispose() {}
}
