package com.bitmovin.player.core.recovery

import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.media3.exoplayer.recovery.ExoPlaybackExceptionResolution

/**
 * Decides how the engine recovers from a playback failure; null leaves the failure unrecovered.
 * exceptionToRecover is the failure to resolve, e the one pending before it, if any.
 */
internal interface ExoPlaybackExceptionHandler {
    fun getResolution(
        exceptionToRecover: ExoPlaybackException,
        e: ExoPlaybackException?,
        timeline: Timeline,
    ): ExoPlaybackExceptionResolution?

    /**
     * The engine cleared its pending failure: playback went on.
     */
    fun onPendingErrorCleared()
}

/**
 * The handler that the engine is given, which hands its calls to the handler set now.
 */
internal interface ExceptionRecoveryHandler : ExoPlaybackExceptionHandler {
    var handler: ExoPlaybackExceptionHandler?
}
