package com.bitmovin.player.core.buffer

/**
 * A source's buffer level provider as the source scope builds it; only the dependency graph names it.
 */
internal interface BufferLevelProvider
