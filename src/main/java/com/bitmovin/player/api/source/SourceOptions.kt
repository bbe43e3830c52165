package com.bitmovin.player.api.source

import kotlinx.serialization.Serializable

/**
 * Where playback of a source starts: an offset in seconds from the given point of its timeline.
 */
@Serializable
data class SourceOptions(
    val startOffset: Double? = null,
    val startOffsetTimelineReference: TimelineReferencePoint? = null,
)
