/*
 * Forwards events from an ad player and from added sources into one shared SlotEvent channel, so a
 * consumer reading the channel sees one ordered stream instead of separate callbacks. subscribe
 * and unsubscribe attach and remove one handler per player event type. addSource, removeSource and
 * clearSources manage one error handler per source. Every handler only wraps its event and calls
 * trySend, which never suspends. stopAdBreak unsubscribes and clears sources before it closes the
 * channel.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.player.AdPlayer
import kotlinx.coroutines.channels.Channel

internal class AdPlayerEventRelay(
    private val adPlayer: AdPlayer,
    internal val eventChannel: Channel<SlotEvent>,
) {
    /**
     * Keyed by source, so each source holds at most one error handler and that exact lambda can be
     * found again to pass to off.
     */
    private val sourceListeners = mutableMapOf<Source, (SourceEvent.Error) -> Unit>()
    private var eventHandlers: SlotEventCallbacks? = null

    fun subscribe() {
        // Returns early when already subscribed, so a second call does not register every handler
        // twice.
        if (eventHandlers != null) return

        // Keeping the callbacks object keeps the same function instances that were registered, and
        // unsubscribe later hands these to off.
        eventHandlers = SlotEventCallbacks(
            onPlaying = ::onPlaying,
            onTimeChanged = ::onTimeChanged,
            onPlaylistTransition = ::onPlaylistTransition,
            onPlaybackFinished = ::onPlaybackFinished,
            onPlayerError = ::onError,
            onInactive = ::onInactive,
        )

        eventHandlers?.let {
            adPlayer.on(PlayerEvent.Playing::class, it.onPlaying)
            adPlayer.on(PlayerEvent.TimeChanged::class, it.onTimeChanged)
            adPlayer.on(PlayerEvent.PlaylistTransition::class, it.onPlaylistTransition)
            adPlayer.on(PlayerEvent.PlaybackFinished::class, it.onPlaybackFinished)
            adPlayer.on(PlayerEvent.Error::class, it.onPlayerError)
            adPlayer.on(PlayerEvent.Inactive::class, it.onInactive)
        }
    }

    fun unsubscribe() {
        // Does nothing when not subscribed; setting the field back to null afterwards lets a later
        // subscribe register again.
        val handlers = eventHandlers ?: return

        adPlayer.off(PlayerEvent.Playing::class, handlers.onPlaying)
        adPlayer.off(PlayerEvent.TimeChanged::class, handlers.onTimeChanged)
        adPlayer.off(PlayerEvent.PlaylistTransition::class, handlers.onPlaylistTransition)
        adPlayer.off(PlayerEvent.PlaybackFinished::class, handlers.onPlaybackFinished)
        adPlayer.off(PlayerEvent.Error::class, handlers.onPlayerError)
        adPlayer.off(PlayerEvent.Inactive::class, handlers.onInactive)

        eventHandlers = null
    }

    fun addSource(source: Source): Boolean {
        // Returns false and registers nothing for a source already added; the lambda captures the
        // source, so the SourceError it sends names the source that failed.
        if (sourceListeners.contains(source)) return false
        val handler: (SourceEvent.Error) -> Unit = { error -> onSourceError(source, error) }
        sourceListeners[source] = handler
        source.on(SourceEvent.Error::class, handler)
        return true
    }

    fun removeSource(source: Source) {
        val handler = sourceListeners.remove(source)
        if (handler != null) {
            source.off(SourceEvent.Error::class, handler)
        }
    }

    fun clearSources() {
        for ((source, handler) in sourceListeners) {
            source.off(SourceEvent.Error::class, handler)
        }
        // The map is cleared only after the loop, so it is not changed while being iterated.
        sourceListeners.clear()
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        // If the channel is full or closed, the failed trySend result is ignored and the event is
        // dropped.
        eventChannel.trySend(SlotEvent.Playing(event))
    }

    private fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        eventChannel.trySend(SlotEvent.TimeChanged(event))
    }

    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        eventChannel.trySend(SlotEvent.PlaylistTransition(event))
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        eventChannel.trySend(SlotEvent.PlaybackFinished)
    }

    private fun onError(event: PlayerEvent.Error) {
        eventChannel.trySend(SlotEvent.PlayerError(event))
    }

    private fun onInactive(event: PlayerEvent.Inactive) {
        eventChannel.trySend(SlotEvent.Inactive)
    }

    private fun onSourceError(source: Source, error: SourceEvent.Error) {
        eventChannel.trySend(SlotEvent.SourceError(source, error))
    }
}
