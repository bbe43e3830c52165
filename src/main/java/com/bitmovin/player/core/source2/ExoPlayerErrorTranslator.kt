package com.bitmovin.player.core.source2

import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.ErrorEvent

/**
 * Turns a failure of the engine into the player's or source's error event; null for a failure
 * that it cannot tell.
 */
internal interface ExoPlayerErrorTranslator {
    fun translate(e: ExoPlaybackException): ErrorEvent?
}
