/*
 * Defines the closed set of inputs a slot playback flow reacts to: player and source errors,
 * playing, time and playlist-transition updates wrapped from player events, data-free markers for
 * preloading handover, playback end and inactivity, and a skip request.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source

internal sealed interface SlotEvent {
    data class SourceError(
        val source: Source,
        val error: SourceEvent.Error,
    ) : SlotEvent

    data class PlayerError(
        val error: PlayerEvent.Error,
    ) : SlotEvent

    data class Playing(
        val event: PlayerEvent.Playing,
    ) : SlotEvent

    data class TimeChanged(
        val event: PlayerEvent.TimeChanged,
    ) : SlotEvent

    data class PlaylistTransition(
        val event: PlayerEvent.PlaylistTransition,
    ) : SlotEvent

    data object PreloadingHandover : SlotEvent

    data object PlaybackFinished : SlotEvent

    data object Inactive : SlotEvent

    /**
     * Carries the playout time and the index of the slot that was active when the skip was asked
     * for.
     */
    data class SkipRequested(
        val playoutTime: Double,
        val activeSlotIndex: Int,
    ) : SlotEvent
}
