/*
 * Turns the interstitial tracking events registered per trigger into TrackingEvent2 values, one
 * for each url. The extension walks the map, then each event, then each url, and hands every
 * single conversion to the private createTrackingEvent, which picks the TrackingEvent2 subtype
 * from the trigger.
 */
package com.bitmovin.player.core.interstitial2

import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingEvent
import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingEventTrigger
import com.bitmovin.player.core.adevent.Threshold
import com.bitmovin.player.core.adevent.TrackingEvent2

/**
 * Creates the [TrackingEvent2] for one url of an [InterstitialTrackingEvent].
 */
private fun createTrackingEvent(
    trigger: InterstitialTrackingEventTrigger,
    url: String,
    event: InterstitialTrackingEvent,
): TrackingEvent2 = when (trigger) {
    InterstitialTrackingEventTrigger.Mute -> TrackingEvent2.Mute(url)
    InterstitialTrackingEventTrigger.Unmute -> TrackingEvent2.Unmute(url)
    InterstitialTrackingEventTrigger.Pause -> TrackingEvent2.Pause(url)
    InterstitialTrackingEventTrigger.Resume -> TrackingEvent2.Resume(url)
    InterstitialTrackingEventTrigger.Start -> TrackingEvent2.Start(url)
    // Only Progress reads the event's offset, and a missing offset becomes a time threshold of
    // 0.0, so an event with a null offset and url u yields Progress(u, Threshold.Time(0.0)).
    InterstitialTrackingEventTrigger.Progress -> TrackingEvent2.Progress(url, Threshold.Time(event.offset ?: 0.0))
    InterstitialTrackingEventTrigger.FirstQuartile -> TrackingEvent2.FirstQuartile(url)
    InterstitialTrackingEventTrigger.Midpoint -> TrackingEvent2.Midpoint(url)
    InterstitialTrackingEventTrigger.ThirdQuartile -> TrackingEvent2.ThirdQuartile(url)
    InterstitialTrackingEventTrigger.Complete -> TrackingEvent2.Complete(url)
    InterstitialTrackingEventTrigger.Error -> TrackingEvent2.Error(url)
    InterstitialTrackingEventTrigger.Impression -> TrackingEvent2.Impression(url, null)
    InterstitialTrackingEventTrigger.Clicked -> TrackingEvent2.Click(url, null)
    InterstitialTrackingEventTrigger.Skip -> TrackingEvent2.Skip(url)
    InterstitialTrackingEventTrigger.Loaded -> TrackingEvent2.Loaded(url)
    // The three viewability triggers all map to ViewableImpression and differ only in the last
    // argument: true, false or null.
    InterstitialTrackingEventTrigger.Viewable -> TrackingEvent2.ViewableImpression(url, null, true)
    InterstitialTrackingEventTrigger.NotViewable -> TrackingEvent2.ViewableImpression(url, null, false)
    InterstitialTrackingEventTrigger.ViewUndetermined -> TrackingEvent2.ViewableImpression(url, null, null)
}

/**
 * Converts tracking events mapped by their trigger to a list of [TrackingEvent2], one for each url.
 *
 * @return A list of [TrackingEvent2]; an empty list if there are no tracking events.
 */
internal fun Map<InterstitialTrackingEventTrigger, List<InterstitialTrackingEvent>>.toTrackingEvents(): List<TrackingEvent2> {
    // Output order follows map iteration, then event order, then url order, so {Start: [e1 with
    // urls a, b], Mute: [e2 with url c]} gives [Start(a), Start(b), Mute(c)]. An event with no
    // urls adds nothing, and an empty map gives an empty list.
    return flatMap { (trigger, events) ->
        events.flatMap { trackingEvent ->
            trackingEvent.urls.map { url ->
                createTrackingEvent(trigger, url, trackingEvent)
            }
        }
    }
}
