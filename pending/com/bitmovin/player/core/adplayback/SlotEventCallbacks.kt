package com.bitmovin.player.core.adplayback

/**
 * One handler per forwarded event type. SourceError, PreloadingHandover and SkipRequested have no
 * callback here.
 */
internal class SlotEventCallbacks(
    val onPlaying: (SlotEvent.Playing) -> Unit,
    val onTimeChanged: (SlotEvent.TimeChanged) -> Unit,
    val onPlaylistTransition: (SlotEvent.PlaylistTransition) -> Unit,
    val onPlaybackFinished: (SlotEvent.PlaybackFinished) -> Unit,
    val onPlayerError: (SlotEvent.PlayerError) -> Unit,
    val onInactive: (SlotEvent.Inactive) -> Unit,
)
