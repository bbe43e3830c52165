package com.bitmovin.player.api.buffer

import kotlinx.serialization.Serializable

/**
 * How much media the player buffers.
 */
@Serializable
class BufferConfig
