package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ads3.TrackedAd

/**
 * Break-level trackers stay in a private list and are exposed read-only through breakTrackers.
 */
internal data class DefaultBitmovinAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val replaceContentDuration: Double?,
    override val ads: List<TrackedAd>,
    val adBuffet: AdBuffet,
    private val trackingPixel: List<TrackingPixel>
) : AdsProvider {
    override val breakTrackers: List<TrackingPixel> get() = trackingPixel
}
