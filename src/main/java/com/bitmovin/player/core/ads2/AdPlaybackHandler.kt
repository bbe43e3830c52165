/*
 * Plays scheduled ad breaks one at a time and then hands control back to the main content. loadAd
 * queues items in a deque and starts a single coroutine on a main scope, which drains the queue in
 * arrival order through a flow. AdBreakCollector waits for each break to load, asks the
 * ShouldPlayAdBreakCallback, pauses the main content once, and delegates playback to the
 * AdBreakPlayback strategy. When the queue is empty, the played breaks are reported, the ad player
 * stops and the main content resumes. The player controls forward to the strategy, and getDuration
 * reads its remaining playout limit while a break plays.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.ShouldPlayAdBreakCallback
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ads.AdControls
import com.bitmovin.player.core.ads.AdPlayback
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads4.AdBreakPlayback
import com.bitmovin.player.core.ads4.AdBreakPlaybackResult
import com.bitmovin.player.core.ads4.AdBreakSession
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class AdPlaybackHandler(
    private val mainContent: AdControls,
    private val mainContentReplacementHandler: AdListener2,
    private val adEventSender: AdEventSink,
    private val videoAdPlayer: AdPlayer,
    private val shouldPlayAdBreak: ShouldPlayAdBreakCallback,
    coroutineScope: CoroutineScopeProvider,
    private val adBreakPlaybackStrategy: AdBreakPlayback,
    private val adViewabilityTrackerLifecycle: AdScheduler,
) : AdPlayback {

    private val coroutineScope = createMainScope(coroutineScope)
    /**
     * Items enter at the front and leave from the back, so they are played first in, first out.
     */
    private val scheduledAdItems = ArrayDeque<AdPlaybackState>()

    /**
     * Coroutine that drains the queue; a new one is launched only when none is active.
     */
    private var playoutJob: Job? = null
    private var adActive: Boolean = false

    override fun onAdItemScheduled(scheduledAdItem: AdPlaybackState) {
        // Safe cast: a break that is not an AdsProvider is treated like a break without ads and is
        // not started.
        val adSource = (scheduledAdItem.adBreakFlow.value as? AdsProvider)
        // Only an ad break that provides ads can be started
        if (adSource == null || adSource.ads.isEmpty()) {
            return
        }

        adBreakPlaybackStrategy.start(AdBreakSession(scheduledAdItem, adSource))
    }

    override fun loadAd(scheduledAdItem: AdPlaybackState) {
        scheduledAdItems.addFirst(scheduledAdItem)
        // A playout job that is still running picks up the newly queued item
        if (playoutJob?.isActive != true) {
            // Example: if loadAd is called twice while the first break plays, both items land in
            // the queue and the running job reaches them, so only one job runs.
            playoutJob = coroutineScope.launch {
                collectAndPlayAds()
            }
        }
    }

    private fun scheduledItemFlow(): Flow<AdPlaybackState> = flow {
        while (true) {
            // Ends the flow once the queue is empty, which lets collectAndPlayAds go on to its
            // wrap-up steps.
            val scheduledAd = scheduledAdItems.removeLastOrNull() ?: return@flow
            try {
                emit(scheduledAd)
            } finally {
                // In finally, so the item is rescheduled after the collector returns and also when
                // collection throws or is cancelled.
                AdSchedulingUtils.reschedule(scheduledAd)
            }
        }
    }

    private suspend fun collectAndPlayAds() {
        val playedAdBreaks = mutableListOf<PlayedAdBreak>()
        // Collect the flow until there are no more scheduled items
        scheduledItemFlow().collect(AdBreakCollector(playedAdBreaks))
        // Runs after the queue has drained, even when every item was skipped, so the replacement
        // handler can receive an empty list and the main content is resumed either way.
        mainContentReplacementHandler.onAds(playedAdBreaks)
        videoAdPlayer.stop()
        setAdActive(false)
        mainContent.resume()
    }

    fun setAdActive(active: Boolean) {
        adActive = active
    }

    /**
     * Suspends until the rescheduled break is available; a null result is reported as a general
     * source error, while a break without ads is skipped without an error.
     */
    private suspend fun getLoadedAdBreak(scheduledAd: AdPlaybackState): AdsProvider? {
        val adBreak = AdSchedulingUtils.awaitRescheduling(scheduledAd)
        if (adBreak == null) {
            val error = SourceEvent.Error(
                code = SourceErrorCode.General,
                message = "Cannot play ad: Ad break not loaded",
            )
            adEventSender.onError(error)
            return null
        }
        if (adBreak.ads.isEmpty()) {
            return null
        }
        return adBreak as AdsProvider
    }

    private suspend fun startAdBreakPlayback(scheduledAd: AdPlaybackState, adSource: AdsProvider): AdBreakPlaybackResult {
        val adBreakSession = AdBreakSession(
            scheduledAdItem = scheduledAd,
            adBreak = adSource,
        )

        // While the strategy plays, getDuration sees its remaining playout limit; afterwards the
        // provider returns null again.
        this.remainingPlayoutTimeProvider = adBreakPlaybackStrategy::remainingPlayoutLimit
        val adResult = adBreakPlaybackStrategy.playAdBreak(adBreakSession)
        this.remainingPlayoutTimeProvider = { null }
        return adResult
    }

    private var remainingPlayoutTimeProvider: () -> Double? = { null }
    /**
     * Example: a remaining limit of 12.5 s and an ad player duration of 30 s give 12.5; with no
     * limit, the ad player duration is returned.
     */
    override fun getDuration(): Double =
        run {
            val remainingPlayoutTime = remainingPlayoutTimeProvider()
            return remainingPlayoutTime?.let {
                min(it, videoAdPlayer.duration)
            } ?: videoAdPlayer.duration
        }

    override fun isAd(): Boolean =
        adActive

    override fun play() {
        adBreakPlaybackStrategy.resume()
    }

    override fun pause() {
        adBreakPlaybackStrategy.pause()
    }

    override fun skip() {
        adBreakPlaybackStrategy.skip()
    }

    override fun reset() {
        adBreakPlaybackStrategy.finish()
    }

    /**
     * Cancelling the scope also cancels any running playout job, after queued items have been
     * dropped.
     */
    override fun release() {
        adBreakPlaybackStrategy.release()
        adViewabilityTrackerLifecycle.dispose()
        scheduledAdItems.clear()
        coroutineScope.cancel()
    }

    /**
     * A new collector is created for each playout job, so paused and the played list cover one
     * drain of the queue.
     */
    private inner class AdBreakCollector(private val playedAdBreaks: MutableList<PlayedAdBreak>) :
        FlowCollector<AdPlaybackState> {

        /**
         * Makes sure the main content is paused and adActive is set only once per drain, whether
         * by a pre-roll or by the first break that is played.
         */
        private var paused: Boolean = false

        override suspend fun emit(value: AdPlaybackState) {
            collectItem(value)
        }

        private suspend fun collectItem(scheduledAdItem: AdPlaybackState) {
            // Pre-rolls pause the main content before their ad break is loaded
            if (AdSchedulingUtils.isPreRoll(scheduledAdItem) && !paused) {
                // For pre-rolls this runs before the break has loaded, so the main content stays
                // paused while loading.
                mainContent.pause()
                setAdActive(true)
                paused = true
            }

            // Wait until the ad break is loaded; ad breaks are handled one after another in queue order
            val adBreak = getLoadedAdBreak(scheduledAdItem) ?: return

            // Check with user if ad break should be played
            if (!shouldPlayAdBreak.shouldPlayAdBreak(adBreak)) {
                // Let's discard the ad as it should not be played
                adBreakPlaybackStrategy.finish()
                // A declined break still finishes the strategy and is left out of playedAdBreaks.
                return
            }

            if (!paused) {
                // Pause the main content before the ad break is played
                mainContent.pause()
                setAdActive(true)
                paused = true
            }

            // The result's playout is read as seconds and converted to a Duration for the played
            // record.
            val adBreakPlayed = startAdBreakPlayback(scheduledAdItem, adBreak)
            playedAdBreaks.add(
                PlayedAdBreak(
                    scheduledAdItem,
                    adBreak,
                    adBreakPlayed.playout.toDuration(DurationUnit.SECONDS),
                ),
            )
        }
    }
}
