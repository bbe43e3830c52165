/*
 * Player-level counterpart of the source reporter. reportError takes an error code with an
 * optional payload, data and message replacements, while emitError and emitWarning take finished
 * player events.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent

/**
 * Reports the player's errors and warnings to its listeners.
 */
interface PlayerDeficiencyReporter {
    fun reportError(errorCode: PlayerErrorCode, payload: Any?, data: DeficiencyData?, vararg replacements: String)

    fun emitError(errorEvent: PlayerEvent.Error)

    fun emitWarning(warningEvent: PlayerEvent.Warning)
}
