package com.bitmovin.player.core.lifecycle

import com.bitmovin.player.base.internal.Disposable

/**
 * One of the player's parts that the playback facade disposes; what it does is in no file, only the dependency graph names it.
 */
internal interface DisposableService : Disposable
