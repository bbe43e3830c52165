package com.bitmovin.player.core.event

internal object EventLogger {
    /**
     * Tells the app of a misuse that the player goes on from, as a general warning.
     */
    fun warn(eventEmitter: EventEmitter, message: String) = eventEmitter.emitWarning(message)
}
