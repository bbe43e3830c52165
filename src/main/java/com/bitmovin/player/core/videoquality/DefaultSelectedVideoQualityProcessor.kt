/*
 * Tracks the source's selected video quality on its own main scope. It seeds the last-known
 * quality from the store's current value. On each later change it records the new value, asks the
 * AdaptiveTrackSelector to invalidate its selection, and emits VideoQualityChanged with the old
 * and new quality. dispose cancels the scope and stops all of this.
 */
package com.bitmovin.player.core.videoquality

import com.bitmovin.player.api.event.SourceEvent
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
 * Follows the source's selected video quality: on each change the engine selects its tracks again
 * and the change is announced with the old and new quality.
 */
internal class DefaultSelectedVideoQualityProcessor(
    store: SourceStore,
    private val eventEmitter: EventEmitter3,
    private val trackSelector: AdaptiveTrackSelector,
    coroutineScope: CoroutineScopeProvider3,
) : SelectedVideoQualityProcessor {
    private val scope = coroutineScope.createMainScope()
    /**
     * Seeded from the current value, so the first real change has an old quality to report.
     */
    private var selectedQuality = store.sourceState.selectedVideoQuality.value

    init {
        // drop(1) skips the flow's first value. Together with the seed above, only later values
        // count as changes.
        store.sourceState.selectedVideoQuality.flow.drop(1).onEach { newQuality ->
            val oldQuality = selectedQuality
            selectedQuality = newQuality
            // Invalidation runs before the event is emitted, so listeners hear of the change after
            // the track selector has been asked to select again.
            trackSelector.invalidateTrackSelection()
            eventEmitter.emit(SourceEvent.VideoQualityChanged(oldQuality, newQuality))
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }
}
