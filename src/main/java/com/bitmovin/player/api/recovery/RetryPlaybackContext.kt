package com.bitmovin.player.api.recovery

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.source.Source

/**
 * Represents the context when a playback error occurs and may be retried.
 * @property errorEvent The error event that occurred during playback.
 * @property playbackQuality The quality level at the time of failure (may be null).
 * @property source The source for which playback failed.
 * @property attemptedActions The list of actions that have already been attempted to recover.
 * @property suggestedAction The current suggested action for recovery.
 */
data class RetryPlaybackContext(
    val errorEvent: ErrorEvent,
    val playbackQuality: Quality?,
    val source: Source,
    val attemptedActions: List<RetryPlaybackAction>,
    val suggestedAction: RetryPlaybackAction = RetryPlaybackAction.None,
)
