/*
 * Emits the ad-manifest load and loaded player events, pulls the Error-type trackers and their
 * URLs from a tracked ad break, and replaces a scheduled ad break with one that plays a single
 * progressive ad. It also forwards VAST-client errors to an ad break listener. Each public
 * function delegates to a private one. The object keeps no state of its own; it only reads and
 * writes the AdPlaybackState, emitter or listener it is given.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdBreakListener
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads3.DefaultLinearAd
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.TrackedLinearAd
import com.bitmovin.player.core.ads3.TrackedAdBreak
import com.bitmovin.player.core.ads3.AdSourceConfig.ProgressiveSource
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.adevent.TrackingEvent2.Error as UrlTracker
import com.bitmovin.vastclient.internal.deficiency.Error
import java.util.UUID
import kotlin.time.DurationUnit

internal object AdManifestEvents {

    fun emitAdManifestLoad(eventEmitter: EventEmitter2, trackedAdBreak: TrackedAdBreak) {
        sendAdManifestLoad(eventEmitter, trackedAdBreak)
    }

    /**
     * Keeps only the break trackers of the Error tracking type, imported here as UrlTracker; the
     * result is an empty list when none match.
     */
    fun getSourceItems(trackedAdBreak: TrackedAdBreak) = filterSourceItems(trackedAdBreak)

    fun getSourceValues(trackedAdBreak: TrackedAdBreak) = mapSourceValues(trackedAdBreak)

    private fun filterSourceItems(trackedAdBreak: TrackedAdBreak) =
        trackedAdBreak.breakTrackers.filterIsInstance<UrlTracker>()
    /**
     * Same filter as filterSourceItems, reduced to each tracker's url in tracker order.
     */
    private fun mapSourceValues(trackedAdBreak: TrackedAdBreak) =
        filterSourceItems(trackedAdBreak).map { it.url }

    fun emitAdManifestLoaded(
        eventEmitter: EventEmitter2,
        adBreak: AdBreak,
        duration: Long,
    ) {
        sendAdManifestLoaded(eventEmitter, adBreak, duration)
    }

    private fun sendAdManifestLoad(
        eventEmitter: EventEmitter2,
        trackedAdBreak: TrackedAdBreak,
    ) {
        // The tracked ad break fills both constructor arguments.
        val adManifestLoadEvent = PlayerEvent.AdManifestLoad(
            trackedAdBreak,
            trackedAdBreak,
        )

        eventEmitter.emit(adManifestLoadEvent)
    }

    private fun sendAdManifestLoaded(
        eventEmitter: EventEmitter2,
        adBreak: AdBreak,
        duration: Long,
    ) {
        val adManifestLoadedEvent = PlayerEvent.AdManifestLoaded(
            adBreak,
            adBreak,
            duration,
        )
        eventEmitter.emit(adManifestLoadedEvent)
    }

    fun loadAdBreak(adPlaybackState: AdPlaybackState, progressiveSource: ProgressiveSource, offset: Double) {
        initAdBreak(adPlaybackState, progressiveSource, offset)
    }

    /**
     * Reads the current ad break and ad item from the state's flows, so those flows must hold a
     * TrackedAdBreak and an InternalAdItem or the casts throw ClassCastException.
     */
    private fun initAdBreak(adPlaybackState: AdPlaybackState, progressiveSource: ProgressiveSource, offset: Double) {
        val id = (adPlaybackState.adBreakFlow.value as TrackedAdBreak).id
        // When applyTimeOffset returns null, the break is scheduled at positive infinity.
        val adBreakPosition = adPlaybackState.applyTimeOffset(offset) ?: Double.POSITIVE_INFINITY
        // Null when the item has no replace-content duration; otherwise converted to seconds, so
        // 90 s gives 90.0.
        val duration = (adPlaybackState.adItemFlow.value as InternalAdItem).replaceContentDuration.duration
            ?.toDouble(DurationUnit.SECONDS)
        // The single linear ad gets a fresh random id and the progressive source URL, with zero
        // duration and zero skip offset.
        val internalAdItem = DefaultLinearAd(
            duration = 0.0,
            id = UUID.randomUUID().toString(),
            skippableAfter = 0.0,
            mediaFileUrl = progressiveSource.url,
        )
        // The new break keeps the old break's id and break trackers, but its ad source yields no
        // further ads.
        adPlaybackState.setAdBreak(DefaultBitmovinAdBreak(
            id = id,
            scheduleTime = adBreakPosition,
            replaceContentDuration = duration,
            ads = listOf(internalAdItem),
            adBuffet = NoAdSource,
            trackingPixel = (adPlaybackState.adBreakFlow.value as TrackedAdBreak).breakTrackers,
        ))

        // Set after setAdBreak, so the state already holds the new break when its status becomes
        // LOADED.
        adPlaybackState.status = AdItemState.LOADED
    }

    fun reportAdError(
        listener: AdBreakListener,
        adPlaybackState: AdPlaybackState,
        error: Error,
    ) {
        dispatchAdError(listener, adPlaybackState, error)
    }

    private fun dispatchAdError(
        listener: AdBreakListener,
        adPlaybackState: AdPlaybackState,
        error: Error,
    ) {
        // Passes the code and message from the error's adErrorCode; the last argument is always
        // null here.
        listener.emitAdError(
            adPlaybackState,
            error.adErrorCode.errorCode,
            error.adErrorCode.errorMessage,
            null,
        )
    }

    /**
     * Ad source whose next always returns null.
     */
    private object NoAdSource : AdBuffet2 {
        override suspend fun next(): TrackedLinearAd? {
            return null
        }
    }
}
