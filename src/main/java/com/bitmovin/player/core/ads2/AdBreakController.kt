/*
 * Turns ad playback callbacks into player events and, for the playlist variant, seeks the content
 * past the span that played ad breaks replace. One piece of shared state, currentAdBreak, ties the
 * callbacks together: onAdBreakChanged sets it, onAdProgress attaches the playing ad and a
 * quartile listener registered on the ad player, and releaseAdBreak detaches that listener and
 * resets the state. Skip, finish, break-finish and quartile events are dropped while no break is
 * current, so onAdBreakChanged has to come before them.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.ads.toAdItem
import com.bitmovin.player.core.ads.AdPlayerListener
import com.bitmovin.player.core.ads3.toAdSourceType
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.timeline.PlaybackTimeSource
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.DurationUnit

internal class AdBreakController(
    private val eventEmitter: EventEmitter,
    private val adPlayer: AdPlayer?,
) : AdEventSink, AdListener2 {
    /**
     * These three stay null under the primary constructor, which makes onAds return early; the
     * secondary constructor sets all three together, which the !! dereferences in onAds rely on.
     */
    private var playbackTimeSource: PlaybackTimeSource? = null
    private var playbackService: PlaybackService? = null
    private var adBreakDurationCalculator: AdBreakDurationCalculator? = null

    /**
     * The playlist's controller (AdBreakControllerFactory): it has no ad player of its own and
     * moves the content past the time that the played breaks replace.
     */
    constructor(
        store: PlayerStore,
        eventEmitter: EventEmitter2,
        playbackTimeSource: PlaybackTimeSource,
        playbackService: PlaybackService,
        adQueue: AdQueue,
        adBreakDurationCalculator: AdBreakDurationCalculator,
    ) : this(eventEmitter, null) {
        this.playbackTimeSource = playbackTimeSource
        this.playbackService = playbackService
        this.adBreakDurationCalculator = adBreakDurationCalculator
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAds(ads: List<*>) {
        // Returns without seeking when there is no calculator or when it resolves nothing for the
        // given breaks.
        val result = adBreakDurationCalculator?.resolve(ads as List<PlayedAdBreak>) ?: return
        // For example, a replacement starting at 30 s that replaces 15 s gives an end of 45.0; at
        // a current time of 40.0 the content seeks to 45.0, while at 45.0 or later nothing
        // happens.
        val end = (result.replacementStartPosition + result.replaceDuration).toDouble(DurationUnit.SECONDS)
        if (playbackTimeSource!!.currentTime < end) {
            playbackService!!.seekToPosition(end, true)
        }
    }
    private var currentAdBreak: CurrentAdBreak? = null

    /**
     * The active ad's quartile listener is removed from the ad player before the state is reset,
     * so a released ad's quartiles stop reaching emitQuartile.
     */
    private fun releaseAdBreak() {
        currentAdBreak?.activeAd?.let { adPlayer?.removeListener(it.listener) }
        currentAdBreak = currentAdBreak?.let(AdBreakStateKt::getReset)
    }

    override fun onAdSkipped() {
        val activeAd = currentAdBreak?.activeAd ?: return
        eventEmitter.emit(PlayerEvent.AdSkipped(activeAd.ad))
    }


    override fun onAdBreakFinished() {
        val adBreak = currentAdBreak ?: return
        eventEmitter.emit(PlayerEvent.AdBreakFinished(adBreak.adBreak))
    }

    override fun onAdBreakChanged(adBreak: AdBreak, adItem: StateFlow<InternalAdItem>) {
        // Releasing first detaches the previous ad's listener; otherwise it would stay registered
        // on the ad player after its state is replaced.
        if (currentAdBreak != null && currentAdBreak?.activeAd != null) {
            releaseAdBreak()
        }
        currentAdBreak = CurrentAdBreak(adBreak, adItem)

        eventEmitter.emit(PlayerEvent.AdBreakStarted(adBreak))
    }

    override fun onAdProgress(ad: Ad, timeOffset: Double, duration: Double, skipOffset: Double?) {
        val adBreak = currentAdBreak ?: return

        // When getHasAdBreak reports true, the earlier ad's listener is detached before a new one
        // is registered.
        if (AdBreakStateKt.getHasAdBreak(adBreak)) {
            releaseAdBreak()
        }

        val listener = object: AdPlayerListener {
            override fun onQuartile(quartile: AdQuartile) {
                emitQuartile(quartile)
            }
        }
        // With no ad player, as in the playlist controller, the listener is never registered and
        // no quartiles are emitted.
        adPlayer?.addListener(listener)

        currentAdBreak = AdBreakStateKt.getWithAd(adBreak, ad, listener)
        // The source type is null when the ad item has no sources.
        val sourceType = adBreak.adItem.value
            .sources.firstOrNull()
            ?.toAdSourceType()

        // The ad index is its position in the break's ads list, -1 when absent, and a missing skip
        // offset falls back to the full duration, so a 20 s ad without one reports 20.0.
        eventEmitter.emit(
            PlayerEvent.AdStarted(
                sourceType,
                ad.clickThroughUrl,
                adBreak.adBreak.ads.indexOf(ad),
                duration,
                timeOffset,
                adBreak.adItem.value.position,
                skipOffset ?: duration,
                ad)
        )
    }

    override fun onWarning(message: String, warningCode: PlayerWarningCode) {
        eventEmitter.emit(PlayerEvent.Warning(warningCode, message))
    }


    override fun onError(error: ErrorEvent) {
        // Item and break are both null when the error arrives with no current break.
        eventEmitter.emit(PlayerEvent.AdError(currentAdBreak?.adItem?.value?.toAdItem(), error.code.value, error.message, currentAdBreak?.adBreak))

        if (currentAdBreak?.activeAd != null) {
            releaseAdBreak()
        }

    }

    override fun onAdFinished() {
        val activeAd = currentAdBreak?.activeAd ?: return
        // The event is emitted before releasing, while the finished ad is still in the state.
        eventEmitter.emit(PlayerEvent.AdFinished(activeAd.ad))
        releaseAdBreak()
    }

    private fun emitQuartile(quartile: AdQuartile) {
        // Quartiles are dropped unless getHasAdBreak holds for the current state, which it is also
        // asked about when that state is null.
        if (!AdBreakStateKt.getHasAdBreak(currentAdBreak)) {
            return
        }

        eventEmitter.emit(PlayerEvent.AdQuartile(quartile))
    }
}
