/*
 * Turns ad lifecycle calls into player ad events, filtered by a three-state machine (no break, in
 * break, in ad). It emits break-started before an ad when no break is open, ad-finished and
 * quartiles only while an ad runs, and break-finished once per break. A counter of starts made by
 * tryStartAd gates the try-prefixed finish and quartile calls and lets releaseNestedAd absorb a
 * pending start instead of emitting AdStarted again. All public methods except emitAdClicked are
 * synchronized on the instance, so each state check and its emission happen together.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.timeline.LiveSynchronizer

// Tracks the ad state to control the flow of ad events, so that duplicated
// start, quartile and finish events are not emitted multiple times.
internal open class ImaAdEventSender(
    private val eventEmitter: EventEmitter2,
    private val timeService: LiveSynchronizer,
) {
    /**
     * Incremented by each successful tryStartAd and decremented by releaseNestedAd; nothing else
     * changes it.
     */
    private var nestedAdCount = 0
    /**
     * Transitions: skip, error and onAdBreakStarted move to AdBreak. startAd moves to Ad,
     * onAdFinished moves back to AdBreak, and onAdBreakFinished moves back to None.
     */
    private var adState = AdState.None

    @Synchronized
    fun onAdSkipped(ad: AdPlaybackState?) {
        // Closes the ad but keeps the break open, so a following onAdFinished emits nothing.
        adState = AdState.AdBreak
        eventEmitter.emit(event = PlayerEvent.AdSkipped(ad = ad?.ad))
    }

    @Synchronized
    fun tryStartAd(
        time: Double,
        duration: Double,
        ad: AdPlaybackState?,
    ): Boolean {
        // Any open break or ad blocks this path, so inside a break later ads start only through
        // releaseNestedAd.
        if (this.adState != AdState.None) {
            return false
        }

        nestedAdCount++
        this.startAd(time, duration, ad)

        return true
    }

    @Synchronized
    fun onAdError(errorEvent: PlayerEvent.AdError) {
        adState = AdState.AdBreak
        eventEmitter.emit(errorEvent)
    }

    fun emitAdClicked(url: String?) {
        eventEmitter.emit(
            PlayerEvent.AdClicked(clickThroughUrl = url),
        )
    }

    @Synchronized
    fun onAdBreakStarted(ab: AdBreak?) {
        adState = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdBreakStarted(adBreak = ab))
    }

    @Synchronized
    fun onAdBreakFinished(ab: AdBreak?) {
        // Makes break-finished idempotent: a repeated call, or one with no open break, emits
        // nothing.
        if (this.adState == AdState.None) {
            return
        }

        adState = AdState.None
        eventEmitter.emit(PlayerEvent.AdBreakFinished(adBreak = ab))
    }

    // A pending nested start is consumed instead of starting the ad again.
    @Synchronized
    fun releaseNestedAd(time: Double, duration: Double, ad: AdPlaybackState?) {
        // Example: one tryStartAd sets the count to 1. The first release drops it to 0, and a
        // second release calls startAd, emitting AdStarted but no AdBreakStarted if a break is
        // still open.
        if (nestedAdCount > 0) {
            nestedAdCount--
        } else {
            startAd(time, duration, ad)
        }
    }

    @Synchronized
    fun tryFinishAd(ad: AdPlaybackState?): Boolean {
        // With no start recorded, the finish is refused and callers such as the coordinator skip
        // their follow-up.
        if (nestedAdCount == 0) {
            return false
        }

        this.onAdFinished(ad)
        return true
    }

    @Synchronized
    fun onAdFinished(ad: AdPlaybackState?) {
        // Only a running ad can finish, so duplicate finishes after a skip, error or earlier
        // finish are dropped.
        if (this.adState != AdState.Ad) {
            return
        }

        adState = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdFinished(ad = ad?.ad))
    }

    @Synchronized
    fun tryEmitQuartile(quartile: AdQuartile): Boolean {
        // Quartiles are dropped entirely until tryStartAd has counted a start.
        if (nestedAdCount == 0) {
            return false
        }

        this.onAdQuartile(quartile)
        return true
    }

    @Synchronized
    fun onAdQuartile(quartile: AdQuartile) {
        if (this.adState != AdState.Ad) {
            return
        }

        eventEmitter.emit(PlayerEvent.AdQuartile(quartile = quartile))
    }

    private fun startAd(time: Double, duration: Double, ad: AdPlaybackState?) {
        if (adState == AdState.None) {
            // Calls the synchronized onAdBreakStarted from within a synchronized caller. The
            // monitor is reentrant, so this does not block, and the state then passes through
            // AdBreak to Ad.
            onAdBreakStarted(ad?.adBreakFlow?.value)
        }

        adState = AdState.Ad

        // A null ad still sets the state to Ad but emits no AdStarted.
        ad ?: return
        // The synchronizer's -1.0 duration becomes 0.0 before applyTimeOffset. For example, 120.0
        // is passed as is.
        val timeOffset = ad.applyTimeOffset(timeService.duration.takeUnless { it == -1.0 } ?: 0.0)

        val adPosition = ad.adItemFlow.value.position

        eventEmitter.emit(
            PlayerEvent.AdStarted(
                AdSourceType.Ima,
                null,
                0,
                time,
                timeOffset,
                adPosition,
                duration,
                ad.ad,
            ),
        )
    }

    private enum class AdState {
        None,
        AdBreak,
        Ad,
    }
}
