package com.bitmovin.player.api.live

/**
 * The latency of a live stream in seconds, the target it keeps, and how it gets there.
 */
interface LowLatencyApi {
    /**
     * The distance of the playhead from the live edge.
     */
    val latency: Double

    var targetLatency: Double

    var catchupConfig: LowLatencySynchronizationConfig?

    var fallbackConfig: LowLatencySynchronizationConfig?

    val producerReferenceTimeInfo: ProducerReferenceTimeInfo?
}
