/*
 * Serializable ad break holding its schedule time, optional replaced content duration, tracked ads
 * and buffet, and reporting its private tracking pixels as the break trackers.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.adplayback.AdBuffet
import com.bitmovin.player.core.ads3.TrackedAd
import kotlinx.serialization.Serializable

@Serializable
internal data class DefaultBitmovinAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val replaceContentDuration: Double?,
    override val ads: List<TrackedAd>,
    val adBuffet: AdBuffet,
    private val trackingPixel: List<TrackingEvent2>
) : AdsProvider {
    override fun getBreakTrackers(): List<TrackingEvent2> = trackingPixel
}
