/*
 * Serves as a no-op LowLatencyApi for when low-latency control is unavailable. Getters return
 * fixed values: null configs and producer info, -1.0 target latency, and negative infinity for
 * latency. Setters discard the given value and report the matching setter name through
 * UnsupportedCallReporter on the event emitter.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.core.deficiency.UnsupportedCallReporter
import com.bitmovin.player.core.event.EventEmitter2

internal class UnsupportedLowLatencyApi(private val eventEmitter: EventEmitter2) : LowLatencyApi {

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            // The value is ignored; only the call is reported.
            UnsupportedCallReporter.report(eventEmitter, "setCatchupConfig")
        }

    override val latency: Double
        get() = Double.NEGATIVE_INFINITY

    override val producerReferenceTimeInfo: ProducerReferenceTimeInfo?
        get() = null

    override var targetLatency: Double
        get() = -1.0
        set(value) {
            // The target latency stays -1.0 after this call.
            UnsupportedCallReporter.report(eventEmitter, "setTargetLatency")
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            UnsupportedCallReporter.report(eventEmitter, "setFallbackConfig")
        }
}
