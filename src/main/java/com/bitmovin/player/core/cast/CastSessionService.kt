package com.bitmovin.player.core.cast

/**
 * The player's part that follows the cast sessions; released with the player's playback.
 */
internal interface CastSessionService {
    fun release()
}
