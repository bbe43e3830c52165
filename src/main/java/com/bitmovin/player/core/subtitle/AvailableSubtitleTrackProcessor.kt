/*
 * On construction it starts one collector in a main scope that combines three flows of the source
 * state. Each emission rebuilds the track list, announces removed and added tracks against the
 * previous list, then keeps the new one. dispose() cancels the scope and ends the collection.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.event.emitListChanges
import com.bitmovin.player.core.scope.CoroutineScopeProvider3
import com.bitmovin.player.core.sourcestate.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

/**
 * Follows the source's subtitle tracks, the side-loaded ones and those of the manifest but the
 * denylisted ones, and announces each track that comes and goes.
 */
internal class AvailableSubtitleTrackProcessor(
    coroutineScope: CoroutineScopeProvider3,
    store: SourceStore,
    private val eventEmitter: EventEmitter3,
) : Disposable {
    private val scope = coroutineScope.createMainScope()
    /**
     * The last announced list, starting empty. The first combined emission therefore compares the
     * whole available list against nothing.
     */
    private var tracks = emptyList<SubtitleTrack>()

    init {
        val sourceState = store.sourceState
        // combine waits until each of the three flows has emitted once, and then runs again
        // whenever any one of them changes.
        combine(
            sourceState.sideLoadedSubtitleTracks.flow,
            sourceState.manifestSubtitleTracks.flow,
            sourceState.denylistedSubtitleTracks.flow,
        ) { sideLoaded, manifest, denylisted ->
            val newTracks = (sideLoaded + manifest.values).filter { it.id !in denylisted }
            // The diff must run before tracks is replaced. Swapping the two lines would compare
            // the new list with itself and announce no change.
            eventEmitter.emitListChanges(tracks, newTracks, SourceEvent::SubtitleTrackRemoved, SourceEvent::SubtitleTrackAdded)
            tracks = newTracks
        }.launchIn(scope)
    }

    override fun dispose() {
        // Cancelling the scope stops the combined collection, so no further track events are
        // emitted.
        scope.cancel()
    }
}
