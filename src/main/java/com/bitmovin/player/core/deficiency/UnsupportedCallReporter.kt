package com.bitmovin.player.core.deficiency

import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.emitWarning

internal object UnsupportedCallReporter {
    /**
     * Tells the app, as a warning, that the method has no effect here.
     */
    fun report(eventEmitter: EventEmitter, methodName: String) =
        eventEmitter.emitWarning("$methodName is not supported and has no effect.")
}
