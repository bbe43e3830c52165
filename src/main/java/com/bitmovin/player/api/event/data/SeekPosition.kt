package com.bitmovin.player.api.event.data

import com.bitmovin.player.api.source.Source

/**
 * A position in a playlist: a time in seconds within one of its sources.
 */
data class SeekPosition(val source: Source, val time: Double)
