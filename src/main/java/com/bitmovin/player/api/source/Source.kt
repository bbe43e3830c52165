package com.bitmovin.player.api.source

import com.bitmovin.player.api.event.EventEmitter

/**
 * One media of a playlist, with its config, its state and its events.
 */
interface Source : EventEmitter {
    val config: SourceConfig

    /**
     * The duration in seconds; infinite for a live stream, -1 while unknown.
     */
    val duration: Double

    val loadingState: LoadingState

    /**
     * Whether this is the source that the player plays now.
     */
    val isActive: Boolean
}
