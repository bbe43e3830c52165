/*
 * Pairs a wall-clock time with a presentation time in seconds; the secondary constructor builds it
 * from the tick-based info class.
 */
package com.bitmovin.player.core.dash2

import com.bitmovin.media3.exoplayer.dash.manifest.UtcTimingElement

data class ProducerReferenceTime(
    val id: String,
    val wallClockTime: Long,
    val presentationTime: Double,
    private val inband: Boolean,
    private val type: ReferenceTimeType,
    private val applicationScheme: String?,
    private val utcTiming: UtcTimingElement?,
) {
    /**
     * Divides ticks by timescale in floating point, so 180000 ticks at timescale 90000 give 2.0; a
     * zero timescale yields infinity or NaN, not an exception.
     */
    constructor(producerReferenceTimeInfo: ProducerReferenceTimeInfo2, timescale: Long) : this(
        id = producerReferenceTimeInfo.id,
        wallClockTime = producerReferenceTimeInfo.wallClockTime,
        presentationTime = producerReferenceTimeInfo.presentationTime.toDouble() / timescale,
        inband = producerReferenceTimeInfo.inband,
        type = producerReferenceTimeInfo.type,
        applicationScheme = producerReferenceTimeInfo.applicationScheme,
        utcTiming = producerReferenceTimeInfo.utcTiming,
    )

    enum class ReferenceTimeType(private val value: String) {
        Captured("captured"),
        Encoder("encoder");

        companion object {
            @JvmStatic
            fun fromValue(raw: String): ReferenceTimeType? = entries.find { it.value == raw }

            @JvmStatic
            val default = Encoder
        }
    }
}
