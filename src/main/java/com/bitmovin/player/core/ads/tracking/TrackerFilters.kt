/*
 * Selects the tracking entries of an event's ad by entry class, using Kotlin reflection instance
 * checks. On top of that it orders impression-type entries by id and limits progress entries to
 * the playback span that was just crossed.
 */
package com.bitmovin.player.core.ads.tracking

import com.bitmovin.player.core.adevent.AdEvent2
import com.bitmovin.player.core.adevent.Threshold
import com.bitmovin.player.core.adevent.TrackingEvent2
import kotlin.reflect.KClass

internal object TrackerFilters {

    fun getTrackers(event: AdEvent2) = getImpressionTrackers(event)

    fun getTrackersOfClass(event: AdEvent2, clazz: KClass<out TrackingEvent2>) = filterTrackers(event, clazz)

    fun getActiveTrackers(event: AdEvent2.AdProgress) = getOffsetTrackers(event)

    fun getViewableTrackers(event: AdEvent2.AdViewableImpression) = getErrorTrackers(event)

    private fun filterTrackers(event: AdEvent2, clazz: KClass<out TrackingEvent2>): List<TrackingEvent2> {
        return event.ad.trackingEvents.filter { clazz.isInstance(it) }
    }

    /**
     * Ordering by id only fixes the order in which the caller launches the requests, not the order
     * in which they complete.
     */
    private fun getImpressionTrackers(event: AdEvent2): List<TrackingEvent2> {
        return getTrackersOfClass(event, TrackingEvent2.Impression::class)
            .sortedBy { (it as? TrackingEvent2.Impression)?.id }
    }

    // Keeps the progress trackers whose offset lies after the last and up to the current playback position.
    private fun getOffsetTrackers(event: AdEvent2.AdProgress): List<TrackingEvent2> {
        return getTrackersOfClass(event, TrackingEvent2.Progress::class)
            .filter {
                val tracker = it as TrackingEvent2.Progress
                val lastPlaybackTimeMs = event.lastPlaybackTime
                // Returns no progress entries when playback did not move forward, for example
                // after a seek backwards.
                if (lastPlaybackTimeMs != null && lastPlaybackTimeMs >= event.playbackTime) {
                    return@filter false
                }

                // With no previous time, the lower bound is open, so every offset up to the
                // current position matches.
                val lastPlaybackProgress = lastPlaybackTimeMs?.let { it / event.duration }
                val playbackProgress = event.playbackTime / event.duration

                // The window is exclusive below and inclusive above. With last 4 and current 6,
                // time offsets 5 and 6 are kept, while 4 is dropped.
                when (val offset = tracker.offset) {
                    is Threshold.Fraction -> lastPlaybackProgress?.let { it < offset.percentage } ?: true &&
                        offset.percentage <= playbackProgress
                    is Threshold.Time -> lastPlaybackTimeMs?.let { it < offset.second } ?: true &&
                        offset.second <= event.playbackTime
                }
            }
    }

    /**
     * Keeps the `ViewableImpression` entries whose `viewable` flag equals the event's flag,
     * ordered by id.
     */
    private fun getErrorTrackers(event: AdEvent2.AdViewableImpression): List<TrackingEvent2> {
        return getTrackersOfClass(event, TrackingEvent2.ViewableImpression::class)
            .sortedBy { (it as? TrackingEvent2.ViewableImpression)?.id }
            .filter {
                (it as TrackingEvent2.ViewableImpression).viewable == event.viewable
            }
    }
}
