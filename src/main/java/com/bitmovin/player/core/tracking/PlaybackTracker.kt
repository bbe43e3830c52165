package com.bitmovin.player.core.tracking

import com.bitmovin.player.base.internal.Disposable

/**
 * The player's playback tracker, which the player is built with and releases when destroyed; what
 * it does is in no file, only the dependency graph names it.
 */
internal interface PlaybackTracker : Disposable
