package com.bitmovin.player.api.buffer

/**
 * How much media the player buffers.
 */
class BufferConfig
