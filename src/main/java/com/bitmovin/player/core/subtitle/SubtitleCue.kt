package com.bitmovin.player.core.subtitle

import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.sourcestate.PlayerStore

/**
 * The player's subtitle cues from the engine. What it does with them is in no file: it is built by
 * the dependency graph and nothing calls it yet.
 */
internal class SubtitleCue(
    private val playerStore: PlayerStore,
    private val eventEmitter: EventEmitter2,
    private val exoPlayerAdapter: ExoPlayerAdapter,
)
