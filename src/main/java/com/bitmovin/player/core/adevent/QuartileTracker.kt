/*
 * Turns player and source events into ad lifecycle events for whatever ad getAd returns at that
 * moment, passing each one to reportAdEvent, and dropping events while it returns null. Listeners
 * registered in init and removed in dispose map Ready to loaded, the first Playing to started and
 * later ones to resumed, Paused to paused, and player or source errors to VAST errors. Time
 * changes and playback end go to reportProgress, which emits progress and fires each quartile once
 * per crossing. A source Loaded resets this state.
 */
package com.bitmovin.player.core.adevent

import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads3.TrackedAd
import com.bitmovin.vastclient.internal.deficiency.VastError
import java.net.HttpURLConnection

internal class QuartileTracker(
    private val player: Player,
    private val getAd: () -> TrackedAd?,
    private val reportAdEvent: (AdEvent2) -> Unit
) : Disposable {

    /**
     * Set by the first Playing event and cleared only by resetState, so a pause does not clear it
     * and every later Playing counts as a resume.
     */
    private var playing: Boolean = false

    /**
     * Previous reported position, null until the first report after construction or a reset; sent
     * as the start of each AdProgress.
     */
    private var lastPosition: Double? = null

    /**
     * One flag per quartile, so a quartile event fires only when its fraction is newly crossed.
     */
    private val quartileReached = mutableMapOf(
        Quartile.First to false,
        Quartile.Second to false,
        Quartile.Third to false,
        Quartile.Completed to false
    )

    private fun currentAd() = getAd()

    private val playingListener: (PlayerEvent.Playing) -> Unit = {
        currentAd()?.let { ad ->
            val event = if (playing) {
                AdEvent2.AdResumed(ad)
            } else {
                AdEvent2.AdStarted(ad)
            }
            playing = true
            reportAdEvent(event)
        }
    }

    private val playbackFinishedListener: (PlayerEvent.PlaybackFinished) -> Unit = {
        if (player.duration > 0) {
            reportProgress(player.duration)
        }
    }

    private val readyListener: (PlayerEvent.Ready) -> Unit = {
        currentAd()?.let { ad ->
            reportAdEvent(AdEvent2.AdLoaded(ad))
        }
    }

    private val timeChangedListener: (PlayerEvent.TimeChanged) -> Unit = { event ->
        reportProgress(event.time)
    }

    private val loadedListener: (SourceEvent.Loaded) -> Unit = {
        resetState()
    }

    private val pausedListener: (PlayerEvent.Paused) -> Unit = {
        currentAd()?.let { ad ->
            reportAdEvent(AdEvent2.AdPaused(ad))
        }
    }

    private val playerErrorListener: (PlayerEvent.Error) -> Unit = { event ->
        currentAd()?.let { ad ->
            val vastError = when (event.code) {
                PlayerErrorCode.General,
                PlayerErrorCode.LicenseKeyNotFound,
                PlayerErrorCode.LicenseAuthenticationFailed,
                PlayerErrorCode.DecoderGeneral,
                PlayerErrorCode.DecoderInitialization,
                PlayerErrorCode.DecodingFailed,
                PlayerErrorCode.Timeout -> VastError.GeneralLinearError

                PlayerErrorCode.DecodingUnsupported,
                PlayerErrorCode.DecodingExceedsCapabilities -> VastError.UnsupportedMediaFileLinearError

                PlayerErrorCode.InconsistentStateInIntegration -> VastError.UndefinedError
            }
            reportAdEvent(AdEvent2.AdError2(ad, vastError))
        }
    }

    private val sourceErrorListener: (SourceEvent.Error) -> Unit = { event ->
        currentAd()?.let { ad ->
            val vastError = when (event.code) {
                SourceErrorCode.General,
                SourceErrorCode.DrmGeneral,
                SourceErrorCode.DrmUnsupported,
                SourceErrorCode.DrmRequestFailed,
                SourceErrorCode.DrmConfigurationFailed,
                SourceErrorCode.DrmKeyExpired,
                SourceErrorCode.DrmDisallowedOperation,
                SourceErrorCode.Io,
                SourceErrorCode.ClearTextConnection,
                SourceErrorCode.ConnectionFailed,
                SourceErrorCode.UnsupportedStreamType -> VastError.GeneralLinearError

                SourceErrorCode.ConnectionTimeout -> VastError.TimeoutLinearError

                // Only an HTTP 404 carried as an InvalidResponseCodeException maps to file not
                // found; any other status or data becomes the general linear error.
                SourceErrorCode.HttpStatusCode -> {
                    val exception = event.data
                    if (exception is HttpDataSource.InvalidResponseCodeException &&
                        exception.responseCode == HttpURLConnection.HTTP_NOT_FOUND
                    ) {
                        VastError.FileNotFoundLinearError
                    } else {
                        VastError.GeneralLinearError
                    }
                }
            }

            reportAdEvent(AdEvent2.AdError2(ad, vastError))
        }
    }

    init {
        player.on(PlayerEvent.Paused::class, pausedListener)
        player.on(PlayerEvent.Ready::class, readyListener)
        player.on(PlayerEvent.Playing::class, playingListener)
        player.on(SourceEvent.Loaded::class, loadedListener)
        player.on(PlayerEvent.PlaybackFinished::class, playbackFinishedListener)
        player.on(PlayerEvent.Error::class, playerErrorListener)
        player.on(SourceEvent.Error::class, sourceErrorListener)
        player.on(PlayerEvent.TimeChanged::class, timeChangedListener)
    }

    private fun resetState() {
        playing = false
        lastPosition = null

        // Keeps the keys and clears every flag, so all quartiles can fire again for the newly
        // loaded source.
        quartileReached.apply {
            keys.forEach {
                set(it, false)
            }
        }
    }

    private fun reportProgress(position: Double) {
        val ad = currentAd() ?: return

        // A zero or negative duration ends the report before any event is sent or lastPosition
        // moves, so no fraction is computed from it.
        val duration = player.duration.takeIf { it > 0 } ?: return
        reportAdEvent(AdEvent2.AdProgress(ad, lastPosition, position, duration))
        // Example: position 15.0 of duration 60.0 gives fraction 0.25.
        reportQuartiles(ad, position / duration)
        // Updated after emitting, so each AdProgress carries both the previous and the current
        // position.
        lastPosition = position
    }

    private fun reportQuartiles(ad: TrackedAd, fraction: Double) {
        quartileReached.forEach { (quartile, reached) ->
            val requiredPlaybackFraction = QuartileMapper.toFraction(quartile)

            // A position earlier than the quartile clears its flag, so the quartile fires again
            // when it is crossed anew.
            if (fraction < requiredPlaybackFraction) {
                quartileReached[quartile] = false
            } else if (reached != true) {
                quartileReached[quartile] = true
                reportAdEvent(AdEvent2.AdQuartileEvent(ad, quartile))
            }
        }
    }

    /**
     * The listeners are kept as fields so the same instances given to on in init can be removed
     * here.
     */
    override fun dispose() {
        player.off(pausedListener)
        player.off(readyListener)
        player.off(playingListener)
        player.off(loadedListener)
        player.off(playbackFinishedListener)
        player.off(playerErrorListener)
        player.off(sourceErrorListener)
        player.off(timeChangedListener)
    }
}
