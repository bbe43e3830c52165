package com.bitmovin.player.core.buffer

/**
 * The source's buffer level provider.
 */
internal class DefaultBufferLevelProvider : BufferLevelProvider
