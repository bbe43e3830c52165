package com.bitmovin.player.core.cue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * The player's cue manager: it owns the scope that the player's source options run in, and ends it
 * when the player is destroyed.
 */
internal class DefaultCueManager(private val scope: CoroutineScope) : CueManager {
    override fun dispose() {
        scope.cancel()
    }
}
