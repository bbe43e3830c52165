package com.bitmovin.player.api.metadata.daterange

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.Serializable

/**
 * An HLS date range: its id, class, start and end (seconds), duration and attributes.
 */
@Serializable
data class DateRangeMetadata(
    val id: String,
    val classLabel: String?,
    val startDate: Double,
    val endDate: Double?,
    val duration: Double?,
    val attributes: Map<String, String> = emptyMap(),
) : Metadata.Entry
