package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.scope.CoroutineScopeProvider3
import com.bitmovin.player.core.sourcestate.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Follows the source's selected subtitle track: on each change the engine selects its tracks again
 * (the selection takes the source's subtitle track as an override) and the change is announced
 * with the old and new track.
 */
internal class SelectedSubtitleTrackProcessor(
    store: SourceStore,
    private val eventEmitter: EventEmitter3,
    private val trackSelector: AdaptiveTrackSelector,
    coroutineScope: CoroutineScopeProvider3,
) : Disposable {
    private val scope = coroutineScope.createMainScope()
    private var selectedTrack = store.sourceState.selectedSubtitleTrack.value

    init {
        store.sourceState.selectedSubtitleTrack.flow.drop(1).onEach { newTrack ->
            val oldTrack = selectedTrack
            selectedTrack = newTrack
            trackSelector.invalidateTrackSelection()
            eventEmitter.emit(SourceEvent.SubtitleTrackChanged(oldTrack, newTrack))
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }
}
