/*
 * A serializable linear ad that implements TrackedLinearAd. Its tracking events are the
 * trackingPixel list it was built with. Its expand, collapse and click-through callbacks go to an
 * optional AdBreakObserver and do nothing when none is set. Only id, mediaFileUrl and duration
 * have to be supplied.
 */
package com.bitmovin.player.core.interstitial

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ads2.AdBreakObserver
import com.bitmovin.player.core.ads3.TrackedLinearAd
import kotlinx.serialization.Serializable

/**
 * The defaults make a plain linear ad: isLinear is true, width and height are 0, uiConfig is
 * LinearAdUiConfig(true), and there are no tracking events and no observer.
 */
@Serializable
internal data class InterstitialLinearAd(
    override val id: String,
    override val mediaFileUrl: String?,
    override val duration: Double,
    override val isLinear: Boolean = true,
    private val trackingPixel: List<TrackingEvent2> = emptyList(),
    override val width: Int = 0,
    override val height: Int = 0,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
    override val uiConfig: LinearAdUiConfig = LinearAdUiConfig(true),
    override val skippableAfter: Double? = null,
    private val bitmovinAdCallback: AdBreakObserver? = null,
) : TrackedLinearAd {
    /**
     * Returns the stored list itself, which is empty unless one was passed in.
     */
    override fun getTrackingEvents(): List<TrackingEvent2> = trackingPixel

    override fun clickThroughUrlOpened() {
        bitmovinAdCallback?.onBreakFinished(this)
    }

    override fun collapsed() {
        bitmovinAdCallback?.onBreakLoaded(this)
    }

    override fun expanded() {
        bitmovinAdCallback?.onBreakStarted(this)
    }
}
