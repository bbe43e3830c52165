package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ads3.DefaultLinearAd
import com.bitmovin.player.core.ads3.TrackedLinearAd
import com.bitmovin.player.core.http.TransferTrackingBandwidthMeter
import com.bitmovin.vastclient.internal.AdBundle
import com.bitmovin.vastclient.internal.model.MediaFile
import com.bitmovin.vastclient.internal.model.Tracking
import com.bitmovin.vastclient.internal.model.TrackingEventTrigger
import java.util.UUID
import kotlin.time.DurationUnit

/**
 * Maps a resolved VAST ad to the linear ad that the player plays: the media file of the highest
 * bitrate that the bandwidth estimate allows (else the lowest), the tracking URLs of the ad and of
 * the wrappers it was reached through, and the break's trackers given as entries. The ad tells
 * [adBreakObserver] of its collapse, expansion and opened click-through.
 */
internal class AdObserver(
    private val adBreakObserver: AdBreakObserver,
    private val bandwidthMeter: TransferTrackingBandwidthMeter,
    playerConfig: PlayerConfig,
) : AdBundleMapper {
    override fun map(adBundle: AdBundle, entries: List<*>): TrackedLinearAd {
        val ads = listOf(adBundle.ad) + adBundle.wrappers
        val linear = adBundle.ad.creatives.firstNotNullOfOrNull { it.linear }
        val mediaFile = linear?.mediaFiles?.let(::selectMediaFile)
        val trackers = ads.flatMap { ad ->
            ad.impressions.map { TrackingEvent2.Impression(it, ad.id) } +
                ad.errors.map { TrackingEvent2.Error(it) } +
                ad.creatives.mapNotNull { it.linear }.flatMap { creative ->
                    creative.trackingEvents.mapNotNull { it.toTrackingEvent() } +
                        creative.clickTrackings.map { TrackingEvent2.Click(it, null) }
                }
        } + entries.filterIsInstance<TrackingEvent2>()

        return DefaultLinearAd(
            width = mediaFile?.width ?: 0,
            height = mediaFile?.height ?: 0,
            duration = linear?.duration?.toDouble(DurationUnit.SECONDS) ?: 0.0,
            id = adBundle.ad.id ?: UUID.randomUUID().toString(),
            mediaFileUrl = mediaFile?.url,
            clickThroughUrl = linear?.clickThrough,
            trackingPixel = trackers,
            bitmovinAdCallback = adBreakObserver,
        )
    }

    private fun selectMediaFile(mediaFiles: List<MediaFile>): MediaFile? {
        // VAST bitrates are in kbit/s, the estimate in bit/s.
        val estimate = bandwidthMeter.bitrateEstimate / 1000
        return mediaFiles.filter { (it.bitrate ?: 0) <= estimate }.maxByOrNull { it.bitrate ?: 0 }
            ?: mediaFiles.minByOrNull { it.bitrate ?: 0 }
    }

    private fun Tracking.toTrackingEvent(): TrackingEvent2? = when (event) {
        TrackingEventTrigger.Start -> TrackingEvent2.Start(url)
        TrackingEventTrigger.FirstQuartile -> TrackingEvent2.FirstQuartile(url)
        TrackingEventTrigger.Midpoint -> TrackingEvent2.Midpoint(url)
        TrackingEventTrigger.ThirdQuartile -> TrackingEvent2.ThirdQuartile(url)
        TrackingEventTrigger.Complete -> TrackingEvent2.Complete(url)
        TrackingEventTrigger.Pause -> TrackingEvent2.Pause(url)
        TrackingEventTrigger.Resume -> TrackingEvent2.Resume(url)
        TrackingEventTrigger.Rewind -> TrackingEvent2.Rewind(url)
        TrackingEventTrigger.Mute -> TrackingEvent2.Mute(url)
        TrackingEventTrigger.Unmute -> TrackingEvent2.Unmute(url)
        TrackingEventTrigger.Skip -> TrackingEvent2.Skip(url)
        TrackingEventTrigger.Fullscreen -> TrackingEvent2.Fullscreen(url)
        TrackingEventTrigger.FullscreenExit -> TrackingEvent2.FullscreenExit(url)
        TrackingEventTrigger.PlayerExpand -> TrackingEvent2.PlayerExpand(url)
        TrackingEventTrigger.PlayerCollapse -> TrackingEvent2.PlayerCollapse(url)
        TrackingEventTrigger.AcceptInvitationLinear -> TrackingEvent2.AcceptInvitationLinear(url)
        TrackingEventTrigger.TimeSpentViewing -> TrackingEvent2.TimeSpentViewing(url)
        TrackingEventTrigger.OtherAdInteraction -> TrackingEvent2.OtherAdInteraction(url)
        // Progress needs an offset, which a tracking URL here does not carry; the other
        // triggers are for non-linear ads.
        else -> null
    }
}
