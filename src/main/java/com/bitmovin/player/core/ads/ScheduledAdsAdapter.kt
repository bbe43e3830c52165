package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.core.ads.tracking.AdBreakTracker
import com.bitmovin.player.core.ads.tracking.AdTrackingManager
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.di.SourceItemComponent

/**
 * The playlist's ads as the content's playback sees them: a scheduled ad item is made into an ad
 * break by a source item's ad stack and handed to its scheduler, which loads and plays it when it
 * falls due; the schedule is that stack's public one, and a skip goes to its ad player. The ad
 * player takes no volume, so the ads' volume calls have no effect. The content's playback never
 * starts through ads. Disposing it releases the ad stack and stops the ads' tracking.
 */
internal class ScheduledAdsAdapter(
    private val adTrackingManager: AdTrackingManager,
    private val adBreakTracker: AdBreakTracker,
    sourceItemComponentFactory: SourceItemComponent.Factory,
) : AdsAdapter {
    private val ads = lazy { sourceItemComponentFactory.createSourceItemComponent().getSourceInternals() }

    override fun setVolume(volume: Int) = Unit

    override fun mute() = Unit

    override fun unmute() = Unit

    override fun getAdPlaybackState(adItem: InternalAdItem): AdPlaybackState? =
        ads.value.adSchedule.schedule.value.firstOrNull { it.adItemFlow.value == adItem }

    override fun isAdsAvailable(): Boolean = false

    override fun isAd(): Boolean = false

    override fun isPlaying(): Boolean = false

    override fun isPaused(): Boolean = false

    override fun isStalled(): Boolean = false

    override fun play() = Unit

    override fun pause() = Unit

    override fun getDuration(): Double = 0.0

    override fun getCurrentTime(): Double = 0.0

    override fun getSchedule(): List<AdBreak> = ads.value.publicAdBreakSchedule.adBreaks.value

    override fun schedule(adItem: InternalAdItem) {
        ads.value.advertisingFactory.createScheduledAdItem(adItem)?.let(ads.value.adScheduler::scheduleAd)
    }

    override fun skipAd() = ads.value.adPlayer.skip()

    override fun dispose() {
        if (ads.isInitialized()) ads.value.dispose()
        adTrackingManager.dispose()
        adBreakTracker.dispose()
    }
}
