package com.bitmovin.player.core.cast

import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.time.TimeProvider

/**
 * A part of the cast scope that holds what it is built with; only the dependency graph names it.
 */
internal class Controller(
    private val eventEmitter: EventEmitter,
    private val timeProvider: TimeProvider,
)
