package com.bitmovin.player.core.cast

import com.bitmovin.player.core.sourcestate.PlayerStore

/**
 * A part of the cast scope that holds what it is built with; only the dependency graph names it.
 */
internal class SessionController(
    private val playerStore: PlayerStore,
    private val castPlayback: CastPlayback,
)
