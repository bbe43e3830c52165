/*
 * Runs on a scope made from the given provider from construction until dispose(), which cancels it
 * so the selector is no longer invalidated.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.scope.CoroutineScopeProvider3
import com.bitmovin.player.core.sourcestate.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Follows the source's preferred audio track: on each change the engine selects its tracks again.
 */
internal class DefaultPreferredAudioProcessor(
    store: SourceStore,
    private val trackSelector: AdaptiveTrackSelector,
    coroutineScope: CoroutineScopeProvider3,
) : PreferredAudioProcessor {
    private val scope = coroutineScope.createMainScope()

    init {
        // drop(1) discards the first value collected, so the preference in place at construction
        // causes no reselection; only later values invalidate the selection.
        store.sourceState.preferredAudioTrack.flow.drop(1).onEach {
            trackSelector.invalidateTrackSelection()
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }
}
