package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore

/**
 * The player's subtitle controller, which shows cues through the given track controller. What it
 * controls is in no file: it is built by the dependency graph and nothing calls it yet.
 */
internal class SubtitleController(
    private val playerStore: PlayerStore,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val subtitleTrackController: SubtitleTrackController,
) : ExternallyControlledSubtitleHandler {
    override fun dispose() = Unit
}
