package com.bitmovin.player.core.cue

import com.bitmovin.player.base.internal.Disposable

/**
 * The player's subtitle cue manager, which the player is built with and releases when destroyed;
 * what it does is in no file, only the dependency graph names it.
 */
internal interface CueManager : Disposable
