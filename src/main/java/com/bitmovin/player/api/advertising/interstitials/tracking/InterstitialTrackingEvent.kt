package com.bitmovin.player.api.advertising.interstitials.tracking

/**
 * A class that defines how tracking events should be registered.
 *
 * See [InterstitialCustomAttributesMappingRegistry.tracking].
 *
 * @param urls A list of URLs that define where a tracking event should send
 * its tracking data.
 * @param offset An optional playback offset on the [InterstitialTrackingEventTrigger.Progress]
 * event.
 *
 */
public data class InterstitialTrackingEvent(
    val urls: List<String>,
    val offset: Double? = null,
)
