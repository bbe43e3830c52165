package com.bitmovin.player.core.event

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent

internal object EventLogger {
    /**
     * Tells the app of a misuse that the player goes on from, as a general warning.
     */
    fun warn(eventEmitter: EventEmitter, message: String) = eventEmitter.emitWarning(message)

    /**
     * Tells the app of a misuse that the player did nothing for, as a general error.
     */
    fun error(eventEmitter: EventEmitter, message: String) =
        eventEmitter.emit(PlayerEvent.Error(PlayerErrorCode.General, message))

    /**
     * Tells the app of a call that the player did nothing for, as an info message.
     */
    fun emitMessage(eventEmitter: EventEmitter, message: String) = eventEmitter.emit(PlayerEvent.Info(message))
}
