package com.bitmovin.player.api.recovery

/**
 * Decides how the player recovers from a playback error.
 */
fun interface RetryPlaybackCallback {
    fun onPlaybackError(context: RetryPlaybackContext): RetryPlaybackAction
}

/**
 * By default the player takes the action that it suggests itself.
 */
class RetryPlaybackConfig(
    val retryPlaybackCallback: RetryPlaybackCallback = RetryPlaybackCallback { it.suggestedAction },
)
