/*
 * Holds at most one viewability impression tracker, bound to the ad being played. attach replaces
 * a tracker held for a different ad and ignores a repeat for the same ad, while detach acts only
 * for the ad currently held.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.Player
import com.bitmovin.player.core.adevent.ViewabilityTracker
import com.bitmovin.player.core.ads3.TrackedLinearAd

internal class AdViewabilityTracker(
    private val adViewabilityImpressionTrackerFactory: ViewabilityTracker.Factory2,
): AdScheduler {
    private var currentAd: TrackedLinearAd? = null
    private var impressionTracker: ViewabilityTracker? = null

    override fun attach(
        ad: TrackedLinearAd,
        adPlayer: Player,
    ) {
        // A repeated attach for an equal ad keeps the existing tracker.
        if (currentAd == ad) {
            return
        }

        // The previous tracker is dropped before the check below, so nothing is tracked when that
        // check fails.
        dispose()

        if (!AdListKt.getHasAds(ad)) return

        impressionTracker = adViewabilityImpressionTrackerFactory.create(ad, adPlayer)
        currentAd = ad
    }

    override fun detach(
        ad: TrackedLinearAd,
    ) {
        // Detaching an ad other than the current one leaves its tracker running.
        if (currentAd == ad) {
            dispose()
        }
    }

    override fun dispose() {
        impressionTracker?.dispose()
        impressionTracker = null
        currentAd = null
    }
}
