package com.bitmovin.player.api.event.data

import com.bitmovin.player.api.source.Source
import kotlinx.serialization.Serializable

/**
 * A position in a playlist: a time in seconds within one of its sources.
 */
@Serializable
data class SeekPosition(val source: Source, val time: Double)
