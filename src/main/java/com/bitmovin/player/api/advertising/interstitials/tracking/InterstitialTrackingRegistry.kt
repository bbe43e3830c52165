package com.bitmovin.player.api.advertising.interstitials.tracking

/**
 * The tracking events of an interstitial, registered by their trigger.
 */
interface InterstitialTrackingRegistry {
    fun register(trackingEvents: List<InterstitialTrackingEvent>, eventTrigger: InterstitialTrackingEventTrigger)

    fun register(trackingEvent: InterstitialTrackingEvent, eventTrigger: InterstitialTrackingEventTrigger)

    fun trackingEvents(eventTrigger: InterstitialTrackingEventTrigger): List<InterstitialTrackingEvent>
}
