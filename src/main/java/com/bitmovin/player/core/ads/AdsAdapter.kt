package com.bitmovin.player.core.ads

import com.bitmovin.player.core.ads3.InternalAdItem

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

    /**
     * The playback state under which the ad item is scheduled, null when it is not scheduled.
     */
    fun getAdPlaybackState(adItem: InternalAdItem): AdPlaybackState?
}
