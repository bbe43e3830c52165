package com.bitmovin.player.core.subtitle

import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore

/**
 * Renders the subtitle cues of the player, locally or through the cast receiver. What it renders
 * is in no file: it is built by the dependency graph and nothing calls it yet.
 */
internal class CueRenderer(
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val playerStore: PlayerStore,
    private val castPlayback: CastPlayback,
)
