package com.bitmovin.player.core.player

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ads.AdPlaybackEventSender
import com.bitmovin.player.core.ads.AdPlayerListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The player that plays the ads over the main content: a player of its own (with the fixed
 * advertising licence key), whose sources are the ads' media files, one ad at a time or the ads of
 * a break as one playlist (gapless ad breaks). It tells its listeners of the ad's start, pauses,
 * progress, seeks, completion and errors.
 */
internal class AdPlayer(private val player: Player) : Player by player {
    private val listeners = CopyOnWriteArraySet<AdPlayerListener>()
    private var eventSender: AdPlaybackEventSender? = null

    /**
     * Whether the current ad played since it was loaded, so that the next Playing is a resume.
     */
    private var started = false

    init {
        player.on(PlayerEvent.Playing::class) { event ->
            if (started) {
                notifyListeners { onAdResumed() }
            } else {
                started = true
                notifyListeners { onAdStarted(event.time) }
            }
        }
        player.on(PlayerEvent.Paused::class) { notifyListeners { onAdPaused() } }
        player.on(PlayerEvent.TimeChanged::class) { event ->
            notifyListeners {
                onAdTimeUpdate(event.time)
                onPlaybackProgress(event.time, player.duration)
            }
        }
        player.on(PlayerEvent.Seeked::class) { notifyListeners { onAdSeeked(player.currentTime) } }
        player.on(PlayerEvent.PlaybackFinished::class) { notifyListeners { onAdCompleted() } }
        player.on(PlayerEvent.Error::class) { notifyListeners { onAdError() } }
    }

    fun addListener(listener: AdPlayerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AdPlayerListener) {
        listeners.remove(listener)
    }

    /**
     * The sender hears the ad player's events from now on, in place of the one attached before.
     */
    fun attachEventSender(adPlaybackEventSender: AdPlaybackEventSender) {
        eventSender?.let { listeners.remove(it) }
        eventSender = adPlaybackEventSender
        listeners.add(adPlaybackEventSender)
    }

    /**
     * Loads the ad media at the URL, of the type its URL tells.
     */
    fun loadUrl(url: String) {
        started = false
        player.load(SourceConfig.fromUrl(url))
    }

    /**
     * Loads one ad's source in place of the one loaded before.
     */
    fun loadAdSource(source: Source) {
        started = false
        player.load(source)
    }

    /**
     * Unloads the ad that was played, so that the next ad starts anew.
     */
    fun resetAd() {
        unload()
    }

    /**
     * Removes the loaded sources.
     */
    override fun unload() {
        started = false
        player.unload()
    }

    /**
     * Stops the ad playback: the ad is paused and unloaded.
     */
    fun stop() {
        player.pause()
        unload()
    }

    private inline fun notifyListeners(notify: AdPlayerListener.() -> Unit) {
        listeners.forEach { it.notify() }
    }
}
