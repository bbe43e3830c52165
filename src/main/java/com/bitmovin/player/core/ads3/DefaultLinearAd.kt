/*
 * Serializable value describing a linear ad that reports its tracking events and passes UI state
 * changes to an optional AdBreakObserver. The observer is Transient, so it is not serialized and
 * is null on any deserialized copy.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ads2.AdBreakObserver
import kotlinx.serialization.Transient
import kotlinx.serialization.Serializable

/**
 * Simple data class implementation of LinearAd.
 */
@Serializable
internal data class DefaultLinearAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val duration: Double,
    override val isLinear: Boolean = true,
    override val id: String,
    override val skippableAfter: Double? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
    override val uiConfig: LinearAdUiConfig? = null,
    private val trackingPixel: List<TrackingEvent2> = emptyList(),
    @Transient private val bitmovinAdCallback: AdBreakObserver? = null,
) : TrackedLinearAd {
    /**
     * Exposes the private trackingPixel list, which is empty by default.
     */
    override fun getTrackingEvents(): List<TrackingEvent2> = trackingPixel

    /**
     * Passes this ad to the observer's onBreakLoaded; with no observer the elvis yields Unit, so
     * the call does nothing.
     */
    override fun collapsed() = bitmovinAdCallback?.onBreakLoaded(this) ?: Unit

    /**
     * Same null handling, routed to onBreakStarted.
     */
    override fun expanded() = bitmovinAdCallback?.onBreakStarted(this) ?: Unit

    /**
     * Same null handling, routed to onBreakFinished.
     */
    override fun clickThroughUrlOpened() = bitmovinAdCallback?.onBreakFinished(this) ?: Unit
}
