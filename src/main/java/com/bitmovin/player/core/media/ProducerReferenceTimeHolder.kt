/*
 * Pairs a producer reference time with its adaptation set's presentation time offset.
 */
package com.bitmovin.player.core.media

import com.bitmovin.player.core.dash2.ProducerReferenceTime

internal data class ProducerReferenceTimeHolder(
    val producerReferenceTime: ProducerReferenceTime,
    val adaptationSetPresentationTimeOffset: Double
)
