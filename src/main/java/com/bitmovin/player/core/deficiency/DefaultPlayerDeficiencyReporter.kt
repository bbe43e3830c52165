/*
 * Reports player-level deficiencies on the player event emitter. An error code becomes a
 * PlayerEvent.Error built by the factory and is then emitted, while ready-made error and warning
 * events are emitted unchanged.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.PlayerEventEmitter

internal class DefaultPlayerDeficiencyReporter(
    private val deficiencyFactory: DeficiencyFactory,
    private val eventEmitter: PlayerEventEmitter,
) : PlayerDeficiencyReporter {
    override fun reportError(
        errorCode: PlayerErrorCode,
        payload: Any?,
        data: DeficiencyData?,
        vararg replacements: String
    ) {
        // Goes through emitError so that factory-built errors and ready-made errors share one
        // emission path.
        emitError(deficiencyFactory.createPlayerError(errorCode, payload, data, *replacements))
    }

    override fun emitError(errorEvent: PlayerEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    override fun emitWarning(warningEvent: PlayerEvent.Warning) {
        eventEmitter.emit(warningEvent)
    }
}
