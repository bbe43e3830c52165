package com.bitmovin.player.api.media.subtitle

/**
 * Shows the cues of the selected subtitle track: told when each cue starts and ends.
 */
interface SubtitleTrackController {
    fun cueEnter(cue: Cue)

    fun cueExit(cue: Cue)
}
