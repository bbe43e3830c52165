/*
 * Carries raw reference time data with presentationTime still in timescale ticks, which
 * ProducerReferenceTime's secondary constructor converts to seconds.
 */
package com.bitmovin.player.core.dash2

import com.bitmovin.media3.exoplayer.dash.manifest.UtcTimingElement
import com.bitmovin.player.core.dash2.ProducerReferenceTime.ReferenceTimeType

class ProducerReferenceTimeInfo2(
    val id: String,
    val wallClockTime: Long,
    val presentationTime: Long,
    val inband: Boolean,
    val type: ReferenceTimeType,
    val applicationScheme: String?,
    val utcTiming: UtcTimingElement?,
)
