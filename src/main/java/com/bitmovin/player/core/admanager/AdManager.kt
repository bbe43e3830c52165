package com.bitmovin.player.core.admanager

import com.bitmovin.player.base.internal.Disposable

/**
 * The player's ad manager, which the player is built with and releases when destroyed; what it
 * does is in no file, only the dependency graph names it.
 */
internal interface AdManager : Disposable
