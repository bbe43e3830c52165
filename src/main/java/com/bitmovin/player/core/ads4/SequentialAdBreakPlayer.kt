/*
 * Plays the ads of one ad break in order through one shared ad playback handler, announcing the
 * break's start and finish to the event sink and progress listener. Each playAdBreak call creates
 * a state whose accumulated playout drives the remaining limit given to every ad run, and which
 * skip() flags. Ads asking for a fallback are replaced from the session's ad buffet. The returned
 * result carries the total playout spent.
 */
package com.bitmovin.player.core.ads4

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.core.adevent.AdBreakState
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.adevent.ProgressTracker
import com.bitmovin.player.core.adplayback.AdBuffet
import com.bitmovin.player.core.ads2.AdEventSink
import com.bitmovin.player.core.ads2.AdPlayResult
import com.bitmovin.player.core.ads2.AdPlayback
import com.bitmovin.player.core.ads2.AdPlaybackRunner
import com.bitmovin.player.core.ads3.AdEntityType
import com.bitmovin.player.core.ads3.TrackedLinearAd

/**
 * Allows to sequentially play an ad break that consists out of multiple ads.
 */
internal class SequentialAdBreakPlayer(
    private val adPlaybackHandler: AdPlayback,
    private val adEventSender: AdEventSink,
    private val adEventConsumer: ProgressTracker,
    private val adBreakEventConsumer: ProgressListener,
) : AdBreakPlayback {
    /**
     * Set only during playAdBreak; release() also clears it.
     */
    private var currentState: SequentialAdBreakPlaybackState? = null
    override val remainingPlayoutLimit: Double?
        // In case there is an active ad break this returns its remaining playout limit
        get() = currentState?.remainingPlayoutLimit()

    override fun pause() {
        adPlaybackHandler.pause()
    }

    override fun release() {
        currentState = null
        adPlaybackHandler.dispose()
    }

    override fun resume() {
        adPlaybackHandler.resume()
    }

    override fun skip(): Boolean {
        return adPlaybackHandler.skip().apply {
            if (this) {
                // Lets playAdBreak end the whole break after this ad when the skip policy is
                // AdBreak.
                currentState?.skippingAdWithinAdBreak = true
            }
        }
    }

    override suspend fun playAdBreak(adBreakSession: AdBreakSession): AdBreakPlaybackResult {
        val state = SequentialAdBreakPlaybackState(adBreakSession)
        currentState = state

        // These start events, and the finish events below, are sent even when the break contains
        // no ads.
        adEventSender.onAdBreakChanged(adBreakSession.adBreak, adBreakSession.scheduledAdItem.adItemFlow)
        adBreakEventConsumer.onProgress(AdBreakState.AdBreakStarted(adBreakSession.adBreak))

        adBreakSession.adBreak.ads.iterator().also { iterator ->
            if (iterator.hasNext()) {
                var lastResult = playWithFallback(state, iterator.next() as TrackedLinearAd, adBreakSession.adSource)

                while (true) {
                    // Errors add the time spent and played ads add their playout. An unresolved
                    // fallback request adds nothing and moves on. A completed result adds its
                    // playout and ends the break even if ads remain.
                    when (lastResult) {
                        is AdPlayResult.ErrorResult -> state.accumulatedPlayout += lastResult.timeSpent
                        is AdPlayResult.Played -> state.accumulatedPlayout += lastResult.accumulatedPlayoutDuration
                        is AdPlayResult.FallbackRequest -> Unit
                        is AdPlayResult.Completed -> {
                            state.accumulatedPlayout += lastResult.accumulatedPlayoutDuration
                            break
                        }
                    }

                    val allowSkipAdBreak = adBreakSession.scheduledAdItem.adItemFlow.value.skipPolicy == AdEntityType.AdBreak
                    // Without an AdBreak skip policy, a skip only cuts the current ad short.
                    if ((state.skippingAdWithinAdBreak && allowSkipAdBreak) || !iterator.hasNext()) {
                        break
                    }

                    lastResult = playWithFallback(state, iterator.next() as TrackedLinearAd, adBreakSession.adSource)
                }
            }
        }
        state.skippingAdWithinAdBreak = false

        adEventSender.onAdBreakFinished()
        adBreakEventConsumer.onProgress(AdBreakState.AdBreakFinished(adBreakSession.adBreak))

        // Cleared after the finish events, so listeners can still read remainingPlayoutLimit for
        // this break.
        currentState = null

        return AdBreakPlaybackResult(state.accumulatedPlayout)
    }

    private suspend fun playWithFallback(
        state: SequentialAdBreakPlaybackState,
        ad: TrackedLinearAd,
        adBuffet: AdBuffet?,
    ): AdPlayResult {
        var lastResult = playAd(state, ad)

        while (true) {
            when (lastResult) {
                is AdPlayResult.Played,
                is AdPlayResult.Completed,
                -> return lastResult

                is AdPlayResult.ErrorResult -> {
                    adEventSender.onError(lastResult.exception)
                    return lastResult
                }

                is AdPlayResult.FallbackRequest -> {
                    // A null or exhausted buffet leaves the loop with the request unresolved.
                    val fallback = adBuffet?.next() ?: break
                    adEventSender.onWarning("Unable to play back ad: Falling back to ad from ad buffet", PlayerWarningCode.AdvertisingGeneral)
                    lastResult = playAd(state, fallback)
                }
            }
        }

        // Only a FallbackRequest reaches here, since all other branches return inside the loop.
        lastResult as AdPlayResult.FallbackRequest
        adEventSender.onError(lastResult.exception)

        return AdPlayResult.FallbackRequest(lastResult.exception)
    }

    private suspend fun playAd(state: SequentialAdBreakPlaybackState, ad: TrackedLinearAd): AdPlayResult {
        // The ad is set on the scheduled item and detached from the progress tracker only for this
        // run; the limit is passed as a function so the runner reads it on demand.
        state.session.scheduledAdItem.ad = ad
        adEventConsumer.removeListener(ad)
        val result = AdPlaybackRunner.play(
            adPlaybackHandler,
            ad,
            state::remainingPlayoutLimit,
        )
        state.session.scheduledAdItem.ad = null
        adEventConsumer.addListener(ad)
        return result
    }
}
