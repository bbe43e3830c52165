package com.bitmovin.player.core.ads

/**
 * The player's ads as the content's playback controls them; the ads part implements it.
 */
internal interface AdsAdapter {
    /**
     * Sets the ads' volume, from 0 to 100.
     */
    fun setVolume(volume: Int)

    fun mute()

    fun unmute()
}
