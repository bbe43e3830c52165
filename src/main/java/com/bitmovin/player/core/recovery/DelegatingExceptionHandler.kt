/*
 * Forwards exception-recovery calls to whichever ExoPlaybackExceptionHandler is currently held in
 * handler. While handler is null, getResolution returns null, so no recovery is offered, and
 * onPendingErrorCleared does nothing.
 */
package com.bitmovin.player.core.recovery

import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.media3.exoplayer.recovery.ExoPlaybackExceptionResolution

internal class DelegatingExceptionHandler: ExceptionRecoveryHandler {

    /**
     * Swapped at runtime: RetryPlaybackHandler sets itself here on creation and clears it on
     * dispose.
     */
    override var handler: ExoPlaybackExceptionHandler? = null

    override fun getResolution(
        exceptionToRecover: ExoPlaybackException,
        e: ExoPlaybackException?,
        timeline: Timeline
    ): ExoPlaybackExceptionResolution? {
        return handler?.getResolution(exceptionToRecover, e, timeline)
    }

    override fun onPendingErrorCleared() {
        handler?.onPendingErrorCleared()
    }

}
