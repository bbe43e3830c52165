package com.bitmovin.player.core.buffer

/**
 * The buffered part of a track, in seconds; null ends while nothing is buffered.
 */
internal data class BufferedRange(val start: Double?, val end: Double?)
