/*
 * Collects interstitial tracking events per trigger through the InterstitialTrackingRegistry
 * interface and exposes them as a map for conversion. Both register overloads end in the list
 * version, which appends to the trigger's list, and copy builds a new registry over a copy of the
 * map.
 */
package com.bitmovin.player.core.interstitial2

import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingEvent
import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingEventTrigger
import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingRegistry

/**
 * Registry holding [InterstitialTrackingEvent] which are then mapped to [TrackingEvent2].
 *
 * @property eventsByTrigger Tracking events mapped by their trigger.
 */
internal class TrackingEventRegistry private constructor(
    eventsByTrigger: Map<InterstitialTrackingEventTrigger, List<InterstitialTrackingEvent>>,
) : InterstitialTrackingRegistry {
    /**
     * The constructor copies the given map, so a registry made by copy() does not share its map
     * with the source. Because register always stores a new list, later registrations on one
     * registry are not seen by the other.
     */
    val eventsByTrigger: MutableMap<InterstitialTrackingEventTrigger, List<InterstitialTrackingEvent>> =
        eventsByTrigger.toMutableMap()

    constructor() : this(mutableMapOf())

    override fun register(trackingEvents: List<InterstitialTrackingEvent>, eventTrigger: InterstitialTrackingEventTrigger) {
        // Appends without removing duplicates, so registering [a] and then [b, a] for Start leaves
        // [a, b, a].
        eventsByTrigger.compute(eventTrigger) { _, existingEvents ->
            (existingEvents ?: emptyList()) + trackingEvents
        }
    }

    override fun register(trackingEvent: InterstitialTrackingEvent, eventTrigger: InterstitialTrackingEventTrigger) {
        register(listOf(trackingEvent), eventTrigger)
    }

    override fun trackingEvents(eventTrigger: InterstitialTrackingEventTrigger) = eventsByTrigger[eventTrigger] ?: emptyList()

    /**
     * Produces a copy of [TrackingEventRegistry].
     */
    internal fun copy() = TrackingEventRegistry(eventsByTrigger)
}
