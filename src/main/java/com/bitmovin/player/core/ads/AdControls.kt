package com.bitmovin.player.core.ads

/**
 * Pauses the main content while ads play and resumes it after them.
 */
internal interface AdControls {
    fun pause()

    fun resume()
}
