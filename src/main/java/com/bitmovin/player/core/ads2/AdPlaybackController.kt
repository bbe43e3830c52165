/*
 * Plays one linear ad at a time on a dedicated ad player and reports how it ended through a single
 * callback. play stores the ad, its playout limit and the callback, builds a source, subscribes to
 * source and player events, and loads the source. The loaded event then starts viewability
 * tracking and playback. Each ending (skip, error, finished playback, reached playout limit) calls
 * detachListeners before the callback runs, and that clears currentAd so pause, resume, skip and
 * error handling do nothing until the next play. adStarted, set on the first Playing event,
 * decides whether a failure asks for a fallback or reports an error with a time.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.next
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.adevent.AdEvent2
import com.bitmovin.player.core.adevent.ProgressTracker
import com.bitmovin.player.core.ads3.TrackedLinearAd
import com.bitmovin.player.core.source2.SourceMapper
import com.bitmovin.player.core.sourcestate.PlayerStore

internal class AdPlaybackController(
    private val adPlayer: AdPlayer,
    private val adEventSender: AdEventSink,
    private val store: PlayerStore,
    private val adEventConsumer: ProgressTracker,
    private val adViewabilityTrackerLifecycle: AdScheduler,
) : AdPlayback {
    /**
     * Returns the time at which playback is cut short, or null for no limit. It is read on every
     * TimeChanged event, so its answer may change while the ad plays.
     */
    private var playoutLimit: () -> Double? = { null }
    private var currentAd: TrackedLinearAd? = null
    private var adSource: Source? = null
    /**
     * Stays false until the ad player reports Playing for the current ad, and play resets it.
     */
    private var adStarted: Boolean = false
    private var onAdPlayed: (AdPlayResult) -> Unit = ::ignoreAdEvent

    /**
     * Undoes what play set up and stops viewability tracking for the current ad. Because it nulls
     * currentAd, callbacks that check it return early afterwards. adStarted and onAdPlayed keep
     * their values.
     */
    private fun detachListeners() {
        adSource?.off(this::onAdSourceLoaded)
        adSource?.off(this::onAdPlaybackError)
        adPlayer.off(this::onPlaybackFinished)
        adPlayer.off(this::onAdPlaybackError)
        adPlayer.off(this::onPlaying)
        adPlayer.off(this::onTimeChanged)

        currentAd?.also { adViewabilityTrackerLifecycle.detach(it) }

        currentAd = null
        playoutLimit = { null }
        adSource = null
    }

    override fun dispose() {
        detachListeners()

        adPlayer.unload()
    }

    override fun pause() {
        if (currentAd == null) return

        adPlayer.pause()
    }

    override fun resume() {
        if (currentAd == null) return

        adPlayer.play()
    }

    override fun skip(): Boolean {
        val ad = currentAd ?: return false

        val currentTime = adPlayer.currentTime
        // A null skip offset becomes infinity, so such an ad can never be skipped. With
        // skippableAfter 5.0 and currentTime 3.2, the call warns and returns false.
        val skippableAfter = ad.skippableAfter ?: Double.POSITIVE_INFINITY
        if (currentTime < skippableAfter) {
            adEventSender.onWarning(
                "Unable to skip ad: Ad is not skippable.",
                PlayerWarningCode.AdvertisingGeneral
            )
            return false
        }

        adEventSender.onAdSkipped()
        adEventConsumer.addObserver(AdEvent2.AdSkipped(ad))

        detachListeners()

        // The time is read before unload and is reported as how far the ad played.
        val time = adPlayer.currentTime
        adPlayer.unload()
        onAdPlayed(AdPlayResult.Played(time))
        return true
    }

    override fun play(
        ad: TrackedLinearAd,
        playoutLimit: () -> Double?,
        onAdPlayed: (AdPlayResult) -> Unit,
    ) {
        currentAd = ad
        this.playoutLimit = playoutLimit
        adStarted = false
        this.onAdPlayed = onAdPlayed
        val adSourceConfig = ad.toSourceConfig()
        // Null when the ad yields no source config.
        adSource = adSourceConfig?.let { SourceMapper.createSource(it) }

        val adSource = adSource
        if (adSource == null) {
            // No listeners are attached on this path, so the caller gets a fallback request at
            // once.
            return onAdPlayed(AdPlayResult.FallbackRequest(ad.createPlaybackError()))
        }

        adSource.next<SourceEvent.Loaded>(this::onAdSourceLoaded)
        adSource.next<SourceEvent.Error>(this::onAdPlaybackError)

        adPlayer.next<PlayerEvent.PlaybackFinished>(this::onPlaybackFinished)
        adPlayer.next<PlayerEvent.Error>(this::onAdPlaybackError)
        adPlayer.next<PlayerEvent.Playing>(this::onPlaying)
        adPlayer.on<PlayerEvent.TimeChanged>(this::onTimeChanged)

        adPlayer.loadAdSource(adSource)
    }

    private fun onAdPlaybackError(event: ErrorEvent) {
        if (currentAd == null) return

        detachListeners()

        val time = adPlayer.currentTime
        // Before the first Playing event, the failure becomes a fallback request carrying the
        // error. After it, the failure becomes an error result with the current ad time.
        onAdPlayed(
            if (adStarted) {
                AdPlayResult.ErrorResult(event, time)
            } else {
                AdPlayResult.FallbackRequest(event)
            }
        )
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        val ad = currentAd ?: return
        adStarted = true

        // Progress uses the time from the player store's playback state, together with the ad
        // player's duration.
        adEventSender.onAdProgress(
            ad,
            store.playbackState.currentTime.value,
            adPlayer.duration,
            ad.skippableAfter
        )
    }

    private fun onAdSourceLoaded(
        event: SourceEvent.Loaded,
    ) {
        currentAd?.also { adViewabilityTrackerLifecycle.attach(it, adPlayer) }
        adPlayer.play()
    }

    private fun onTimeChanged(
        event: PlayerEvent.TimeChanged,
    ) {
        // A null limit leaves the ad to end through onPlaybackFinished.
        val limit = playoutLimit() ?: return

        // With a limit of 15.0, an event at 14.9 returns, and one at 15.0 ends the ad and reports
        // Completed(15.0).
        val playTime = event.time
        // Stop the ad once the playout limit has been reached.
        if (playTime < limit) return

        detachListeners()
        adPlayer.unload()
        adEventSender.onAdFinished()
        onAdPlayed(AdPlayResult.Completed(playTime))
    }

    private fun onPlaybackFinished(
        event: PlayerEvent.PlaybackFinished,
    ) {
        detachListeners()

        val time = adPlayer.currentTime
        adPlayer.unload()
        adEventSender.onAdFinished()
        onAdPlayed(AdPlayResult.Played(time))
    }

    /**
     * Default callback before the first play; it discards the result.
     */
    private fun ignoreAdEvent(result: AdPlayResult) = Unit
}
