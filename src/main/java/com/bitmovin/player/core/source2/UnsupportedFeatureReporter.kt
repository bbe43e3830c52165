package com.bitmovin.player.core.source2

import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.emitWarning

/**
 * Tells the app, as a warning, that a feature it asked for is not available.
 */
internal object UnsupportedFeatureReporter {
    fun reportUnsupported(eventEmitter: EventEmitter, message: String) = eventEmitter.emitWarning(message)
}
