/*
 * Keeps the last list of available audio tracks. On each store change, emitListChanges compares
 * that list with the new one, using AudioRemoved and AudioAdded as the event builders, before the
 * new list replaces it. dispose() stops this.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.event.emitListChanges
import com.bitmovin.player.core.scope.CoroutineScopeProvider3
import com.bitmovin.player.core.sourcestate.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Follows the source's audio tracks and announces each track that comes and goes.
 */
internal class DefaultAvailableAudioProcessor(
    coroutineScope: CoroutineScopeProvider3,
    store: SourceStore,
    private val eventEmitter: EventEmitter3,
) : AvailableAudioProcessor {
    private val scope = coroutineScope.createMainScope()
    /**
     * Starts empty, so the first list collected is compared with nothing.
     */
    private var tracks = emptyList<AudioTrack>()

    init {
        store.sourceState.availableAudio.flow.onEach { available ->
            val newTracks = available.values.toList()
            eventEmitter.emitListChanges(tracks, newTracks, SourceEvent::AudioRemoved, SourceEvent::AudioAdded)
            // Replaced only after the emit call, so the comparison above sees the previous list.
            tracks = newTracks
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }
}
