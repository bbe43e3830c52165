/*
 * Holds one parsed ad break: its time offset, allowed types, optional source, repeat interval and
 * tracking URLs.
 */
package com.bitmovin.vastclient.internal.vmap.model

import kotlin.time.Duration

internal data class AdBreak(
    val timeOffset: AdBreakTimeOffset,
    val allowedBreakTypes: List<AdBreakType>,
    val breakId: String?,
    val repeatAfter: Duration?,
    val source: AdSource?,
    val trackingEvents: List<TrackingEvent>,
    val extensions: List<String>
)
