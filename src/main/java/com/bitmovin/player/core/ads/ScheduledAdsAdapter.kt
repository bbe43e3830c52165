package com.bitmovin.player.core.ads

import com.bitmovin.player.core.ads.tracking.AdBreakTracker
import com.bitmovin.player.core.ads.tracking.AdTrackingManager
import com.bitmovin.player.core.ads3.InternalAdItem

/**
 * The playlist's ads as the content's playback sees them: it keeps the ad items scheduled and the
 * ads' volume. No file plays a scheduled ad in the content's place, so no ad plays: the content's
 * playback never starts through ads. Disposing it stops the ads' tracking.
 */
internal class ScheduledAdsAdapter(
    private val adTrackingManager: AdTrackingManager,
    private val adBreakTracker: AdBreakTracker,
) : AdsAdapter {
    private val schedule = mutableListOf<InternalAdItem>()
    private var volume = 100
    private var isMuted = false

    override fun setVolume(volume: Int) {
        this.volume = volume
    }

    override fun mute() {
        isMuted = true
    }

    override fun unmute() {
        isMuted = false
    }

    override fun getAdPlaybackState(adItem: InternalAdItem): AdPlaybackState? = null

    override fun isAdsAvailable(): Boolean = false

    override fun isAd(): Boolean = false

    override fun isPlaying(): Boolean = false

    override fun isPaused(): Boolean = false

    override fun isStalled(): Boolean = false

    override fun play() = Unit

    override fun pause() = Unit

    override fun getDuration(): Double = 0.0

    override fun getCurrentTime(): Double = 0.0

    override fun getSchedule(): List<InternalAdItem> = schedule.toList()

    override fun schedule(adItem: InternalAdItem) {
        schedule.add(adItem)
    }

    override fun skipAd() = Unit

    override fun dispose() {
        schedule.clear()
        adTrackingManager.dispose()
        adBreakTracker.dispose()
    }
}
