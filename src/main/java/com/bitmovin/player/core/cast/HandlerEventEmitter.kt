/*
 * Posts each event to the handler, so the emitter fires it later on the handler's looper thread,
 * in posting order.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.core.event.EventEmitter

/**
 * Emits events on the handler's thread.
 */
internal class HandlerEventEmitter(
    private val handler: Handler,
    private val eventEmitter: EventEmitter,
) {
    fun emit(event: Event) {
        handler.post { eventEmitter.emit(event) }
    }
}
