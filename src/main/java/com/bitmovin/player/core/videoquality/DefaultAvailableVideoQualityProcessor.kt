/*
 * Watches the source's available video qualities, which arrive grouped by period, and merges them
 * into one list without duplicates. Each new list is compared against the last through
 * emitListChanges, with the removed and added event constructors, and then becomes the new
 * baseline. The collection runs on its own main scope until dispose cancels it.
 */
package com.bitmovin.player.core.videoquality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.event.emitListChanges
import com.bitmovin.player.core.scope.CoroutineScopeProvider3
import com.bitmovin.player.core.sourcestate.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Follows the source's video qualities of all periods and announces each quality that comes and goes.
 */
internal class DefaultAvailableVideoQualityProcessor(
    coroutineScope: CoroutineScopeProvider3,
    store: SourceStore,
    private val eventEmitter: EventEmitter3,
) : AvailableVideoQualityProcessor {
    private val scope = coroutineScope.createMainScope()
    /**
     * Starts empty, so the first emission is compared against no qualities at all.
     */
    private var qualities = emptyList<VideoQuality>()

    init {
        store.sourceState.availableVideoQualities.flow.onEach { byPeriod ->
            val newQualities = byPeriod.values.flatten().distinct()
            eventEmitter.emitListChanges(qualities, newQualities, SourceEvent::VideoQualityRemoved, SourceEvent::VideoQualityAdded)
            // Updated only after the changes are emitted, so the next comparison runs against this
            // list.
            qualities = newQualities
        }.launchIn(scope)
    }

    override fun dispose() {
        // Cancelling the scope ends the collection, so no quality events follow after dispose.
        scope.cancel()
    }
}
