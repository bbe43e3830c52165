/*
 * Collects the reporter's ad event flow and sends the tracking URLs that match each event. Events
 * are handled on a main-thread scope: `handleTrackingEvent` picks the ad format, and `getTrackers`
 * maps the event type to the ad's tracking entries through `TrackerFilters`. Each entry is then
 * sent through the `EventTracker` in its own coroutine on an IO scope. Error entries go through
 * `VastEventTracking` together with the VAST error, and all others go out with no extra macros.
 * Both scopes stay alive until `dispose` cancels them.
 */
package com.bitmovin.player.core.ads.tracking

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createIoScope
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.adevent.AdEvent2
import com.bitmovin.player.core.adevent.ProgressFlowSource
import com.bitmovin.player.core.adevent.Quartile
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AdTrackingManager(
    coroutineScope: CoroutineScopeProvider,
    private val adTracker: EventTracker,
    private val adEventReporter: ProgressFlowSource,
) : Disposable {

    /**
     * Network requests run here, so collecting the next event on the main scope is never held up
     * by a slow tracking request.
     */
    private val ioScope = coroutineScope.createIoScope("BitmovinAdTracker")
    private val mainScope = coroutineScope.createMainScope("BitmovinAdTracker")

    init {
        // Collection starts as soon as the object is built and runs until `mainScope` is
        // cancelled.
        mainScope.launch {
            adEventReporter.events.collect { event ->
                handleTrackingEvent(event)
            }
        }
    }

    override fun dispose() {
        // Cancelling both scopes stops event collection and any tracking requests still running.
        mainScope.cancel()
        ioScope.cancel()
    }

    private fun handleTrackingEvent(event: AdEvent2) {
        // Only `InterstitialLinearAd` counts as interstitial; every other ad is tracked as VAST,
        // which later decides the macro scope used for the URL.
        val format = if (event.ad is InterstitialLinearAd) AdFormat.Interstitial else AdFormat.Vast
        getTrackers(event)?.forEach { eventTracking ->
            ioScope.launch {
                // Both checks are needed: the second one smart-casts the event so that `vastError`
                // can be read. Error entries reaching the else branch are sent without any error
                // code.
                if (eventTracking is TrackingEvent2.Error && event is AdEvent2.AdError2) {
                    // The current continuation is passed directly as the last argument. Whatever
                    // the call returns, or its suspension, becomes the result of this step.
                    suspendCoroutineUninterceptedOrReturn { VastEventTracking.trackVastError(adTracker, eventTracking.url, event.vastError, format, it) }
                } else {
                    adTracker.trackEvent(eventTracking.url, emptySet(), format)
                }
            }
        }
    }

    private fun getTrackers(event: AdEvent2): List<TrackingEvent2>? {
        // The `when` is an expression with no else branch, so every `AdEvent2` subtype must be
        // listed here. For example, `AdStarted` yields the impression entries sorted by id,
        // followed by the Start entries. The result is null only for a volume change that leaves
        // the mute state unchanged, and then nothing is sent.
        return when (event) {
            is AdEvent2.AdPaused -> TrackerFilters.getTrackersOfClass(event, TrackingEvent2.Pause::class)
            is AdEvent2.AdResumed -> TrackerFilters.getTrackersOfClass(event, TrackingEvent2.Resume::class)
            is AdEvent2.AdSkipped -> TrackerFilters.getTrackersOfClass(event, TrackingEvent2.Skip::class)
            is AdEvent2.AdStarted -> TrackerFilters.getTrackers(event) +
                TrackerFilters.getTrackersOfClass(event, TrackingEvent2.Start::class)
            is AdEvent2.AdClicked -> TrackerFilters.getTrackersOfClass(event, TrackingEvent2.Click::class)
            is AdEvent2.AdExpanded -> getImpressionTrackers(event)
            is AdEvent2.AdCollapsed -> getQuartileTrackers(event)
            is AdEvent2.AdQuartileEvent -> TrackerFilters.getTrackersOfClass(event, getTrackerClass(event))
            is AdEvent2.AdVolumeChanged -> getVideoTrackerClass(event)?.let {
                TrackerFilters.getTrackersOfClass(event, it)
            }
            is AdEvent2.AdError2 -> TrackerFilters.getTrackersOfClass(event, TrackingEvent2.Error::class)
            is AdEvent2.AdProgress -> TrackerFilters.getActiveTrackers(event)
            is AdEvent2.AdLoaded -> TrackerFilters.getTrackersOfClass(event, TrackingEvent2.Loaded::class)
            is AdEvent2.AdViewableImpression -> TrackerFilters.getViewableTrackers(event)
        }
    }

    /**
     * Quartile two maps to `Midpoint`, and `Completed` maps to `Complete`.
     */
    private fun getTrackerClass(event: AdEvent2.AdQuartileEvent) = when (event.quartile) {
        Quartile.First -> TrackingEvent2.FirstQuartile::class
        Quartile.Second -> TrackingEvent2.Midpoint::class
        Quartile.Third -> TrackingEvent2.ThirdQuartile::class
        Quartile.Completed -> TrackingEvent2.Complete::class
    }

    // Only a change of the mute state is tracked.
    private fun getVideoTrackerClass(event: AdEvent2.AdVolumeChanged) =
        event.takeIf { it.muted != event.previousMutedState }?.let {
            // For example, previous unmuted and now muted gives `Mute`, while muted both before
            // and after gives null.
            when {
                event.muted -> TrackingEvent2.Mute::class
                else -> TrackingEvent2.Unmute::class
            }
        }

    private fun getImpressionTrackers(event: AdEvent2.AdExpanded): List<TrackingEvent2> {
        return TrackerFilters.getTrackersOfClass(event, TrackingEvent2.Fullscreen::class) +
            TrackerFilters.getTrackersOfClass(event, TrackingEvent2.PlayerExpand::class)
    }

    private fun getQuartileTrackers(event: AdEvent2.AdCollapsed): List<TrackingEvent2> {
        return TrackerFilters.getTrackersOfClass(event, TrackingEvent2.FullscreenExit::class) +
            TrackerFilters.getTrackersOfClass(event, TrackingEvent2.PlayerCollapse::class)
    }
}
