package com.bitmovin.player.core.recovery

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
