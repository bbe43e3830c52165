/*
 * Holds one ad break's schedule time, ads and optional content-replacement duration as a
 * serializable value, and exposes its break-level tracking events through getBreakTrackers.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.adevent.TrackingEvent2
import kotlinx.serialization.Serializable

/**
 * Simple data class implementation of AdBreak.
 */
@Serializable
internal data class DefaultAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val ads: List<Ad>,
    override val replaceContentDuration: Double?,
    private val trackingPixel: List<TrackingEvent2>
) : TrackedAdBreak {
    /**
     * Returns the list given as trackingPixel; since that property is private, this is the only
     * way the events leave the class.
     */
    override fun getBreakTrackers(): List<TrackingEvent2> = trackingPixel
}
