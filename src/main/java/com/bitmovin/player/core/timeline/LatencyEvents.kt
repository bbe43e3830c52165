package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter

internal object LatencyEvents {
    /**
     * Tells the app that the target latency changes, in seconds.
     */
    fun update(eventEmitter: EventEmitter, from: Double?, to: Double?) {
        eventEmitter.emit(PlayerEvent.Info("Target latency changed from $from to $to"))
    }
}
