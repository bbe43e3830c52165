package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdBreak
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

    /**
     * Whether ads are set up for the content, so that the content's playback starts through them.
     */
    fun isAdsAvailable(): Boolean

    /**
     * Whether an ad plays now rather than the content.
     */
    fun isAd(): Boolean

    fun isPlaying(): Boolean

    fun isPaused(): Boolean

    fun isStalled(): Boolean

    fun play()

    fun pause()

    /**
     * The duration and the current time of the ad that plays now, in seconds.
     */
    fun getDuration(): Double

    fun getCurrentTime(): Double

    /**
     * The ad breaks scheduled so far.
     */
    fun getSchedule(): List<AdBreak>

    fun schedule(adItem: InternalAdItem)

    fun skipAd()

    fun dispose()
}
