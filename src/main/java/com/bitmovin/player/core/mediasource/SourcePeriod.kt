package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStore

/**
 * The periods of the player's sources in the engine's timeline. What it does with them is in no
 * file: it is built by the dependency graph and nothing calls it yet.
 */
internal class SourcePeriod(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerAdapter,
)
