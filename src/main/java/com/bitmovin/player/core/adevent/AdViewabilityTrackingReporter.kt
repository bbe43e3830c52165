/*
 * Decides once whether an ad met a viewability requirement and publishes a single
 * AdViewableImpression through the ProgressTracker. The init block starts a polling flow on a
 * main-thread scope that calls pollVisibility every updateInterval. Each poll adds playback time
 * while the visible fraction meets the threshold and resets it otherwise. The first outcome wins:
 * true once enough visible time accrues, null if a poll throws, or false on dispose.
 */
package com.bitmovin.player.core.adevent

import com.bitmovin.player.api.Player
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ads.AdViewabilityTracker
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.ads3.TrackedAd
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.isActive

internal class AdViewabilityTrackingReporter(
    private val internalAd: TrackedAd,
    private val adPlayer: Player,
    private val config: ViewabilityTracker.Config,
    private val adEventConsumer: ProgressTracker,
    private val adViewVisibilityDetection: AdViewabilityTracker,
    private val playerEventEmitter: `EventEmitter2`,
    coroutineScope: CoroutineScopeProvider
) : ViewabilityTracker {
    private val scope =
        coroutineScope.createMainScope("AdViewabilityTrackingReporter")

    /**
     * Guards reportViewable so exactly one impression is emitted no matter which of the three
     * outcomes comes first.
     */
    private var reported = false
    private var lastTime = 0.0
    private var visibleDuration = 0.0

    init {
        pollFlow(config.updateInterval) { pollVisibility() }.launchIn(scope)
    }

    private fun reportViewable(viewable: Boolean?) {
        if (reported) return
        reported = true

        adEventConsumer.addObserver(AdEvent2.AdViewableImpression(internalAd, viewable))
        // Cancelling the scope ends the polling loop, so no visibility checks run after the result
        // is known.
        scope.cancel()
    }

    private fun updateVisibility() {
        // Time only accrues while playing; paused polls neither add time nor reset the count.
        if (adPlayer.isPlaying) {
            val currentTime = adPlayer.currentTime
            val visibleFraction = adViewVisibilityDetection.getVisibleFraction()

            if (visibleFraction >= config.visibilityFractionRequirement) {
                // Example: lastTime 3.0 and currentTime 3.2 with fraction 0.6 against 0.5 adds 0.2
                // s; the time comes from the player clock, not from the poll interval.
                visibleDuration += currentTime - lastTime
            } else {
                // Any poll below the fraction requirement restarts the count, so the visible time
                // must be continuous.
                visibleDuration = 0.0
            }

            lastTime = currentTime

            // With the defaults of 2 s and 200 ms polls, about ten consecutive visible polls while
            // playing are needed.
            if (visibleDuration >= config.visibleDurationRequirement.toDouble(DurationUnit.SECONDS)) {
                reportViewable(true)
            }
        }
    }

    override fun dispose() {
        // reports the ad as not viewable unless a result was already reported
        reportViewable(false)
    }

    private fun pollFlow(interval: Duration, block: () -> Result<Unit>) = flow {
        while (currentCoroutineContext().isActive) {
            emit(block())
            delay(interval)
        }
    }

    private fun pollVisibility(): Result<Unit> {
        val result = try {
            updateVisibility()
            Result.success(Unit)
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the scope stops the flow instead of
            // being reported as a failed measurement.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // a failed measurement reports the viewability as unknown (null)
        if (result.isFailure) {
            reportViewable(null)
        }

        return result
    }
}
