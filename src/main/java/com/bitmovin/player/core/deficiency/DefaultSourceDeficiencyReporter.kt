/*
 * Works like the player reporter but at source level: warning codes become SourceEvent.Warning
 * through the factory, and ready-made error and warning events go straight to the source event
 * emitter.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.event.SourceEventEmitter

internal class DefaultSourceDeficiencyReporter(
    private val deficiencyFactory: DeficiencyFactory,
    private val eventEmitter: SourceEventEmitter,
) : DeficiencyService {
    override fun reportWarning(
        warningCode: SourceWarningCode,
        data: DeficiencyData?,
        vararg replacements: String,
    ) {
        // Goes through emitWarning so factory-built warnings take the same path as ready-made
        // ones.
        emitWarning(deficiencyFactory.createSourceWarning(warningCode, data, *replacements))
    }

    override fun emitError(errorEvent: SourceEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    override fun emitWarning(warningEvent: SourceEvent.Warning) {
        eventEmitter.emit(warningEvent)
    }

}
