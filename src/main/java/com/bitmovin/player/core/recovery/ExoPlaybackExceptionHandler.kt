package com.bitmovin.player.core.recovery

import com.bitmovin.player.base.internal.Disposable

/**
 * Decides how the engine recovers from a playback failure; null leaves the failure unrecovered.
 * It is the engine's own hook, which the engine is built with.
 */
internal typealias ExoPlaybackExceptionHandler = com.bitmovin.media3.exoplayer.recovery.ExoPlaybackExceptionHandler

/**
 * The handler that the engine is given, which hands its calls to the handler set now.
 */
internal interface ExceptionRecoveryHandler : ExoPlaybackExceptionHandler {
    var handler: ExoPlaybackExceptionHandler?
}

/**
 * Releases the handler when it holds anything to release (the retry-playback handler does).
 */
internal fun ExoPlaybackExceptionHandler.dispose() {
    (this as? Disposable)?.dispose()
}
