/*
 * Groups six handler lambdas, one for each player event type and each receiving its typed event,
 * so they can be passed as one value.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.api.event.PlayerEvent

internal class SlotEventCallbacks(
    val onPlaying: (PlayerEvent.Playing) -> Unit,
    val onTimeChanged: (PlayerEvent.TimeChanged) -> Unit,
    val onPlaylistTransition: (PlayerEvent.PlaylistTransition) -> Unit,
    val onPlaybackFinished: (PlayerEvent.PlaybackFinished) -> Unit,
    val onPlayerError: (PlayerEvent.Error) -> Unit,
    val onInactive: (PlayerEvent.Inactive) -> Unit,
)
