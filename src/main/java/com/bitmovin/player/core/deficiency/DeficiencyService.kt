/*
 * Contract for reporting a source's deficiencies. reportWarning takes a warning code with optional
 * data and message replacements, while emitError and emitWarning take events that are already
 * built.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent

/**
 * Reports a source's errors and warnings to its listeners.
 */
interface DeficiencyService {
    fun reportWarning(warningCode: SourceWarningCode, data: DeficiencyData?, vararg replacements: String)

    fun emitError(errorEvent: SourceEvent.Error)

    fun emitWarning(warningEvent: SourceEvent.Warning)
}
