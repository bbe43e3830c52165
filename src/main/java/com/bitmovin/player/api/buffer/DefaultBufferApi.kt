package com.bitmovin.player.api.buffer

/**
 * The player's buffer controls; they have no members yet.
 */
internal class DefaultBufferApi : BufferApi
