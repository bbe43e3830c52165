/*
 * Sends tracking requests for the ad break lifecycle. On construction it starts collecting ad
 * break events on a main-thread scope. Each start, finish or error event selects the break's
 * trackers of the matching kind and fires one request per tracker URL on an IO scope, tagged with
 * the break's ad format. dispose cancels both scopes, which ends collection and cancels any
 * requests still pending.
 */
package com.bitmovin.player.core.ads.tracking

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createIoScope
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.adevent.AdBreakState
import com.bitmovin.player.core.adevent.EventFlowProvider
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ads3.TrackedAdBreak
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import com.bitmovin.player.core.macro.TrackingMacro
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AdBreakTracker(
    coroutineScope: CoroutineScopeProvider,
    private val adTracker: EventTracker,
    adBreakEventReporter: EventFlowProvider,
) : Disposable {
    private val ioScope = coroutineScope.createIoScope("AdBreakTracker")
    private val mainScope = coroutineScope.createMainScope("AdBreakTracker")

    init {
        // Collection begins as soon as the object is built and runs until dispose cancels this
        // scope.
        mainScope.launch {
            adBreakEventReporter.events.collect { handleTrackingEvent(it) }
        }
    }

    override fun dispose() {
        mainScope.cancel()
        ioScope.cancel()
    }

    private fun handleTrackingEvent(adBreakEvent: AdBreakState) {
        when (adBreakEvent) {
            is AdBreakState.AdBreakStarted -> {
                val adBreak = adBreakEvent.adBreak
                // Start and end requests carry no macros; only error requests fill in a macro.
                val macros = emptySet<TrackingMacro>()
                adBreak.breakTrackers.filterIsInstance<TrackingEvent2.BreakStart>().forEach { breakStart ->
                    ioScope.launch {
                        adTracker.trackEvent(breakStart.url, macros, determineAdBreakType(adBreak))
                    }
                }
            }
            is AdBreakState.AdBreakFinished -> {
                val adBreak = adBreakEvent.adBreak
                val macros = emptySet<TrackingMacro>()
                adBreak.breakTrackers.filterIsInstance<TrackingEvent2.BreakEnd>().forEach { breakEnd ->
                    ioScope.launch {
                        adTracker.trackEvent(breakEnd.url, macros, determineAdBreakType(adBreak))
                    }
                }
            }
            is AdBreakState.AdBreakError -> {
                val adBreak = adBreakEvent.adBreak
                // The break's error code is passed as a macro so the tracker can put it into the
                // error URL.
                val macros = setOf(TrackingMacro.ErrorCodeMacro(adBreakEvent.errorCode))
                adBreak.breakTrackers.filterIsInstance<TrackingEvent2.Error>().forEach { error ->
                    ioScope.launch {
                        adTracker.trackEvent(error.url, macros, determineAdBreakType(adBreak))
                    }
                }
            }
        }
    }

    /**
     * Interstitial if any ad in the break is an InterstitialLinearAd, otherwise Vast. For example,
     * a break with one VAST ad and one interstitial ad reports Interstitial, while a break with no
     * ads reports Vast.
     */
    private fun determineAdBreakType(adBreak: TrackedAdBreak): AdFormat = adBreak.ads
        .any { it is InterstitialLinearAd }
        .let { if (it) AdFormat.Interstitial else AdFormat.Vast }
}
