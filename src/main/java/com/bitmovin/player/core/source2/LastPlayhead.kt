package com.bitmovin.player.core.source2

/**
 * The playhead position in seconds that a source was first seen at.
 */
internal data class LastPlayhead(val id: String, val position: Double)
