package com.bitmovin.player.api.buffer

import kotlinx.serialization.Serializable

/**
 * How many seconds of a media type are buffered ahead.
 */
@Serializable
data class BufferMediaTypeConfig(val forwardDuration: Double = 50.0)
