package com.bitmovin.player.core.buffer

import com.bitmovin.player.base.internal.Disposable

/**
 * One of the player's parts that the playback facade disposes; what it does is in no file, only the dependency graph names it.
 */
internal interface BufferSettingsProcessingService : Disposable
